/*
 * Runs one of many small callbacks, picked by the integer kind, on two untyped values that each
 * case casts to the types it needs. The cases cover finishing service connections and sign-in,
 * driving an Engine.IO polling or WebSocket transport (including splitting and base64-decoding a
 * polling payload into packets), chaining task continuations, resuming coroutines, stopping an
 * activity by reflection and timing out billing work. Each run reads only first, second and the
 * objects they reach. A caller must pair a kind with values of exactly the types that case casts
 * to, or run fails with a ClassCastException.
 */
package com.google.common.util.concurrent

import clients.PurchasedItemRepository
import search.SearchState
import messaging.ConnectionTask
import messaging.EventRepository
import messaging.ServiceTask
import common.ConnectionStatus
import api.ApiClient
import manager.ApiConnection
import manager.ApiKey
import manager.ApiManager
import manager.SignInHandler
import accounts.AccountAccessor
import accounts.AccountAccessorProxy
import accounts.Checks
import coroutines.Dispatcher
import coroutines.ResumableContinuation
import android.content.ComponentName
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.r0_2
import transports.PollingRequestListener
import transports.PollingTransport
import transports.WebSocketCallback
import com.google.android.gms.internal.measurement.K_2
import com.google.android.gms.internal.play_billing.o0_2
import com.google.android.gms.measurement.internal.A1_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.G_2
import com.google.android.gms.measurement.internal.H1_2
import com.google.android.gms.measurement.internal.M0_2
import com.google.android.gms.measurement.internal.R0_2
import com.google.android.gms.measurement.internal.c1_2
import com.google.android.gms.measurement.internal.d1_2
import com.google.android.gms.measurement.internal.n0_2
import com.google.android.gms.measurement.internal.o1_2
import com.google.android.gms.measurement.internal.t0_2
import com.google.android.gms.measurement.internal.v0_2
import com.google.android.gms.tasks.RuntimeExecutionException
import io.socket.engineio.client.Transport.ReadyState
import io.socket.engineio.client.m_2
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.logging.Level
import java.util.logging.Logger
import bytes.ByteString
import parser.Base64Codec
import parser.Packet
import parser.PacketParser
import emitter.EventEmitter
import tasks.CancelListener
import tasks.ContinuationListener
import tasks.DefaultExecutors
import tasks.FailureListener
import tasks.ResultContinuation
import tasks.TaskHandle
import tasks.TaskListener
import flags.FeatureFlags
import recreate.RecreationCallbacks
import recreate.RecreationHelper
import continuations.ContinuationSupport
import calls.SuspendedCall
import results.ResultSupport
import billing.BillingOutcome
import billing.PurchaseBroadcastManager
import billing.PurchasesListener
import purchases.PurchaseHandler
import holders.RunnableHolder
import signin.SignInResponse

/**
 * Runs one of several small tasks, selected by [kind], on the two values it was created with.
 */
class d_2(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /**
     * Takes second before first, so callers can pass the pair in the other order; the values still
     * land in the same fields as with the primary constructor.
     */
    constructor(
        kind: Int,
        second: Any?,
        first: Any?,
        reversed: Boolean
    ) : this(
        kind,
        first,
        second
    )

    /**
     * Builds a kind 19 task that queues runnable on service; see the kind 19 branch of run.
     */
    constructor(
        owner: com.google.android.gms.measurement.internal.h_2?,
        service: A1_2,
        runnable: Runnable?
    ) : this(
        19,
        service,
        runnable
    )

    /**
     * Builds a kind 16 task; requireNonNull throws NullPointerException at construction when
     * service is null, while a null screen is allowed and later sent as an empty screen.
     */
    constructor(
        service: d1_2,
        screen: R0_2?
    ) : this(16, screen, Objects.requireNonNull(service))

    /**
     * Each branch casts first and second to the types it expects; a negative kind or one above 28
     * falls into the final else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val callback = second as com.google.android.gms.internal.location.b_2
                val future = first as f_2
                // If b_2.b throws, the error goes to callback.v and none of the steps below run;
                // an ExecutionException is unwrapped so the callback gets its cause.
                try {
                    b_2.b(future)
                } catch (e: ExecutionException) {
                    callback.v(e.cause)
                    return
                } catch (e: Throwable) {
                    callback.v(e)
                    return
                }
                // These steps run only after b_2.b returned normally: i is cleared and j set to 1
                // before the success line is logged and J1 runs.
                val measurement = callback.c as M0_2
                measurement.k1()
                callback.D()
                measurement.i = false
                measurement.j = 1
                val log = (measurement.a_2 as n0_2).f
                n0_2.h(log)
                log.m.c((callback.b as o1_2).a, "Successfully registered trigger URI")
                measurement.J1()
            }

            1 -> {
                val repository = first as EventRepository
                val binder = second as IBinder?
                synchronized(repository) {
                    // A null binder fails the repository with no messenger set.
                    if (binder == null) {
                        repository.fail("Null service connection")
                    } else {
                        try {
                            repository.messenger = SearchState(binder)
                        } catch (e: RemoteException) {
                            repository.fail(e.message)
                            return
                        }
                        // state becomes 2 only after messenger is set, and the follow-up
                        // ConnectionTask with kind 0 is queued on the owner's executor after that.
                        repository.state = 2
                        (repository.owner.executor as ScheduledExecutorService).execute(ConnectionTask(repository, 0))
                    }
                }
            }

            2 -> {
                val result = this.first as ConnectionStatus
                val connection = this.second as PurchasedItemRepository
                val client = connection.client as ApiClient
                // If the key has no entry in the manager's connections map, the result is dropped
                // and nothing else happens.
                val apiConnection =
                    (connection.apiManager as ApiManager).connections.get(connection.apiKey as ApiKey?) as ApiConnection?
                if (apiConnection != null) {
                    // errorCode 0 is success; any other code is passed unchanged to
                    // onConnectionFailed.
                    if (result.errorCode == 0) {
                        connection.connected = true
                        // With sign-in required, getRemoteService runs here only if kind 3 already
                        // stored an accessor; kind 3 in turn calls it only when connected is true,
                        // so whichever of the two arrives second makes the call.
                        if (client.requiresSignIn()) {
                            if (connection.connected) {
                                val accessor = connection.accountAccessor as AccountAccessor?
                                if (accessor != null) {
                                    client.getRemoteService(accessor, connection.scopes as Set<*>?)
                                }
                            }
                        } else {
                            try {
                                // Without sign-in the call uses no accessor and the client's own
                                // required scopes.
                                client.getRemoteService(null as AccountAccessor?, client.requiredScopes())
                            } catch (e: SecurityException) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e)
                                client.disconnect("Failed to get service from broker.")
                                apiConnection.onConnectionFailed(ConnectionStatus(10), null)
                            }
                        }
                    } else {
                        apiConnection.onConnectionFailed(result, null)
                    }
                }
            }

            3 -> {
                val handler = this.second as SignInHandler
                val response = this.first as SignInResponse
                val status = response.status
                // A non-zero outer status skips everything below and goes straight to
                // reportFailure in the else branch.
                if (status.errorCode == 0) {
                    val accountResponse = response.accountResponse
                    Checks.checkNotNull(accountResponse)
                    val accountStatus = accountResponse.status
                    // Outer success with a failed account status is logged as unexpected, reported
                    // and followed by a disconnect before returning, so the disconnect at the end
                    // is not reached a second time.
                    if (accountStatus.errorCode != 0) {
                        val string = accountStatus.toString()
                        Log.wtf(
                            "SignInCoordinator",
                            "Sign-in succeeded with resolve account failure: $string",
                            Exception()
                        )
                        handler.connection.reportFailure(accountStatus)
                        handler.signInClient.disconnect()
                        return
                    }
                    val connection = handler.connection
                    val binder = accountResponse.binder
                    var accessor: AccountAccessor? = null
                    if (binder != null) {
                        // queryLocalInterface returns the interface object itself when the binder
                        // lives in this process; otherwise the binder is wrapped in a proxy.
                        val localInterface: IInterface? =
                            binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                        accessor = if (localInterface is AccountAccessor) {
                            localInterface
                        } else {
                            AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2)
                        }
                    }
                    val scopes = handler.scopes
                    // Both accessor and scopes must be present; if either is missing, a status
                    // with code 4 is reported instead.
                    if (accessor != null && scopes != null) {
                        // They are stored even when not yet connected, so a later successful
                        // connection in kind 2 can use them.
                        connection.accountAccessor = accessor
                        connection.scopes = scopes
                        if (connection.connected) {
                            (connection.client as ApiClient).getRemoteService(accessor, scopes)
                        }
                    } else {
                        Log.wtf(
                            "GoogleApiManager",
                            "Received null response from onSignInSuccess",
                            Exception()
                        )
                        connection.reportFailure(ConnectionStatus(4))
                    }
                } else {
                    handler.connection.reportFailure(status)
                }
                // Every path that did not return early disconnects the sign-in client here,
                // success or failure.
                handler.signInClient.disconnect()
            }

            4 -> {
                (second as ResumableContinuation).resumeUndispatched(this.first as Dispatcher?, Unit)
            }

            5 -> {
                (this.first as androidx.lifecycle.Lifecycle).a(this.second as r0_2?)
            }

            6 -> {
                // The state is set to PAUSED before the held runnable runs, so that runnable finds
                // the transport already paused.
                PollingTransport.logger.fine("paused")
                (first as PollingTransport).readyState = ReadyState.PAUSED
                ((second as RunnableHolder).runnable as io.socket.engineio.client.c_2)
                    .run()
            }

            7 -> {
                (second as PollingRequestListener).transport.emit("responseHeaders", (this.first as Array<Any?>)[0])
            }

            8 -> {
                val args = this.first as Array<Any?>
                // An empty argument array is treated the same as null data.
                val obj = if (args.isNotEmpty()) args[0] else null
                val transport = (second as PollingRequestListener).transport
                val data = obj as String?
                val logger: Logger = PollingTransport.logger
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("polling got data $data")
                }
                // packetCallback is given each decoded packet; a false return from c stops
                // decoding the remaining segments.
                val packetCallback = androidx.profileinstaller.c_2(11, transport)
                val errorPacket = PacketParser.errorPacket
                // Null or empty data delivers the error packet once and still goes on to the poll
                // bookkeeping at the end.
                if (data != null && data.length != 0) {
                    for (encoded in data.split('\u001e'.toString().toRegex()).dropLastWhile { it.isEmpty() }) {
                        val packet: Packet
                        if (encoded == null) {
                            packet = errorPacket
                        } else if (encoded[0] == 'b') {
                            // Binary packets carry base64 data after the 'b' prefix
                            val input = encoded.substring(1).toByteArray(Charset.defaultCharset())
                            val length = input.size
                            // capacity is the most bytes this many characters can decode to, e.g.
                            // 8 characters give 6; when the real output is shorter it is trimmed
                            // at the end.
                            val capacity = length * 3 / 4
                            var output = ByteArray(capacity)
                            val decodeTable = Base64Codec.decodeTable
                            var position = 0
                            var state = 0
                            var value = 0
                            var outputLength = 0
                            var decoded: Packet? = null
                            // Each pass handles one character, or a run of full groups, until
                            // input ends or an invalid table value breaks out with decoded still
                            // null.
                            decode@ while (true) {
                                if (position < length) {
                                    if (state == 0) {
                                        // Fast path: four valid characters at a time
                                        while (position + 4 <= length) {
                                            value = (decodeTable[input[position].toInt() and 0xff] shl 18) or
                                                (decodeTable[input[position + 1].toInt() and 0xff] shl 12) or
                                                (decodeTable[input[position + 2].toInt() and 0xff] shl 6) or
                                                decodeTable[input[position + 3].toInt() and 0xff]
                                            // A negative combined value stops the fast path and
                                            // leaves the group to the per-character states below,
                                            // which handle -1 and -2.
                                            if (value < 0) {
                                                break
                                            }
                                            // Bytes are written big-endian: the top eight of the
                                            // 24 bits go first.
                                            output[outputLength + 2] = value.toByte()
                                            output[outputLength + 1] = (value shr 8).toByte()
                                            output[outputLength] = (value shr 16).toByte()
                                            outputLength += 3
                                            position += 4
                                        }
                                    }
                                    // state counts the digits held in value for the current group
                                    // (0 to 3); states 4 and 5 follow a group closed early by -2.
                                    if (position < length) {
                                        val digit = decodeTable[input[position].toInt() and 0xff]
                                        when (state) {
                                            // In every state a table value of -1 is skipped
                                            // without changing state; any other negative value
                                            // stops decoding unless that state accepts -2.
                                            0 -> if (digit < 0) {
                                                if (digit != -1) break@decode
                                            } else {
                                                state++
                                                value = digit
                                            }

                                            1 -> if (digit < 0) {
                                                if (digit != -1) break@decode
                                            } else {
                                                value = digit or (value shl 6)
                                                state++
                                            }

                                            // In state 2 a -2 closes the group with one byte from
                                            // the 12 bits held (value shr 4) and then requires a
                                            // second -2 in state 4.
                                            2 -> if (digit < 0) {
                                                if (digit == -2) {
                                                    output[outputLength] = (value shr 4).toByte()
                                                    outputLength++
                                                    state = 4
                                                } else if (digit != -1) {
                                                    break@decode
                                                }
                                            } else {
                                                value = digit or (value shl 6)
                                                state++
                                            }

                                            // In state 3 a fourth digit completes 24 bits and
                                            // three bytes, while a -2 instead yields two bytes
                                            // from the 18 bits held.
                                            3 -> if (digit >= 0) {
                                                value = digit or (value shl 6)
                                                output[outputLength + 2] = value.toByte()
                                                output[outputLength + 1] = (value shr 8).toByte()
                                                output[outputLength] = (value shr 16).toByte()
                                                outputLength += 3
                                                state = 0
                                            } else if (digit == -2) {
                                                output[outputLength + 1] = (value shr 2).toByte()
                                                output[outputLength] = (value shr 10).toByte()
                                                outputLength += 2
                                                state = 5
                                            } else if (digit != -1) {
                                                break@decode
                                            }

                                            4 -> if (digit == -2) {
                                                state++
                                            } else if (digit != -1) {
                                                break@decode
                                            }

                                            // After a closed group only -1 values may follow; any
                                            // other character, digits included, stops decoding as
                                            // invalid.
                                            5 -> if (digit != -1) {
                                                break@decode
                                            }
                                        }
                                        position++
                                        continue
                                    }
                                }
                                // End of input: flush the bits of an unfinished group
                                val finalLength = when (state) {
                                    // Ending with one digit held, or after only one -2 in state 4,
                                    // leaves decoded null, which becomes the bad base-64 exception
                                    // below.
                                    1, 4 -> break@decode
                                    // Input that stops mid-group without -2 values still yields
                                    // its partial bytes; e.g. 6 characters give 3 bytes from the
                                    // first group plus 1 here, 4 in all.
                                    2 -> {
                                        output[outputLength] = (value shr 4).toByte()
                                        outputLength + 1
                                    }

                                    3 -> {
                                        output[outputLength] = (value shr 10).toByte()
                                        output[outputLength + 1] = (value shr 2).toByte()
                                        outputLength += 2
                                        outputLength
                                    }

                                    else -> outputLength
                                }
                                // E.g. 8 characters ending in two -2 values decode to 4 bytes
                                // against a capacity of 6, so the array is copied down to 4.
                                if (finalLength != capacity) {
                                    val trimmed = ByteArray(finalLength)
                                    System.arraycopy(output, 0, trimmed, 0, finalLength)
                                    output = trimmed
                                }
                                decoded = Packet(output, "message")
                                break
                            }
                            packet = decoded ?: throw IllegalArgumentException("bad base-64")
                        } else {
                            packet = PacketParser.decodePacket(encoded)
                        }
                        // A segment that decodes to the error packet, matched by type and data, is
                        // passed on as the error packet and ends the loop, discarding later
                        // segments.
                        if (errorPacket.type == packet.type && (errorPacket.data as String) == packet.data) {
                            packetCallback.c(errorPacket)
                            break
                        }
                        if (!packetCallback.c(packet)) {
                            break
                        }
                    }
                } else {
                    packetCallback.c(errorPacket)
                }
                // A closed transport skips the bookkeeping; otherwise polling is cleared and
                // pollComplete emitted before deciding on the next poll, which only an OPEN
                // transport starts.
                if (transport.readyState != ReadyState.CLOSED) {
                    transport.polling = false
                    transport.emit("pollComplete")
                    if (transport.readyState == ReadyState.OPEN) {
                        transport.poll()
                    } else if (logger.isLoggable(Level.FINE)) {
                        logger.fine("ignoring poll - transport state '" + transport.readyState + "'")
                    }
                }
            }

            9 -> {
                val transport = (second as WebSocketCallback).transport
                // Headers are emitted before the state changes, and open is emitted only after
                // writable is true, so open listeners find a writable transport.
                transport.emit("responseHeaders", this.first as TreeMap<*, *>?)
                transport.readyState = ReadyState.OPEN
                transport.writable = true
                transport.emit("open")
            }

            10 -> {
                val target: EventEmitter = (second as WebSocketCallback).transport
                val args = arrayOfNulls<Any>(1)
                val payload = (this.first as ByteString).toByteArray()
                // The received bytes are wrapped as a message packet and emitted as the single
                // argument of the packet event.
                args[0] = Packet(payload, "message")
                target.emit("packet", *args)
            }

            11 -> {
                val scheduler = first as v0_2
                scheduler.V()
                // When FeatureFlags.isEnabled returns true, this same runnable is handed to t1 of
                // scheduler.G() instead of running the task now.
                if (FeatureFlags.isEnabled()) {
                    scheduler.G().t1(this)
                } else {
                    val task = second as com.google.android.gms.measurement.internal.n_2
                    // c is read and reset to 0 before a() runs, so a() runs only when c was
                    // non-zero and finds c already cleared.
                    val scheduled = task.c != 0L
                    task.c = 0L
                    if (scheduled) {
                        task.a()
                    }
                }
            }

            12 -> {
                val service = (second as AppMeasurementDynamiteService).e.k()
                val listener = this.first as K_2?
                service.k1()
                service.l1()
                val info: H1_2? = service.A1(false)
                // The ServiceTask carries kind 8, the service, the info from A1(false), which may
                // be null, and the listener, and is handed to y1 only after k1 and l1.
                service.y1(ServiceTask(8, service, info, listener, false))
            }

            13 -> {
                val service = (this.second as t0_2).e
                service.x()
                val item = first as com.google.android.gms.measurement.internal.e_2
                // Both branches need a non-null app id and do nothing when N finds no info; only
                // the call made, Y or X, depends on whether item.c.f() is null.
                if (item.c.f() == null) {
                    val appId = item.a
                    Checks.checkNotNull(appId)
                    val info: H1_2? = service.N(appId)
                    if (info != null) {
                        service.Y(item, info)
                    }
                } else {
                    val appId = item.a
                    Checks.checkNotNull(appId)
                    val info: H1_2? = service.N(appId)
                    if (info != null) {
                        service.X(item, info)
                    }
                }
            }

            14 -> {
                (second as M0_2).B1(this.first as Boolean?, true)
            }

            15 -> {
                val measurement = (second as AppMeasurementDynamiteService).e.m
                n0_2.g(measurement)
                val interceptor = this.first as com.google.android.gms.internal.location.b_2?
                measurement.k1()
                measurement.l1()
                val current = measurement.d
                // A new interceptor may be set only while none is set; passing the current one
                // again skips the check, so setting A then B trips it, setting A twice does not.
                if (interceptor !== current) {
                    Checks.checkState("EventInterceptor already set.", current == null)
                }
                measurement.d = interceptor
            }

            16 -> {
                val service = this.second as d1_2
                val remote = service.d
                val app = service.a_2 as n0_2
                // With no remote service the screen is not sent and only a log line is written.
                if (remote == null) {
                    val log = app.f
                    n0_2.h(log)
                    log.f.b("Failed to send current screen to service")
                } else {
                    try {
                        val screen = this.first as R0_2?
                        if (screen == null) {
                            // A null screen is sent as 0 with null names, still tagged with the
                            // package name.
                            remote.n(0L, null, null, app.a_2.packageName)
                        } else {
                            remote.n(
                                screen.c,
                                screen.a,
                                screen.b,
                                app.a_2.packageName
                            )
                        }
                        // x1 runs only after a send that did not throw.
                        service.x1()
                    } catch (e2: RemoteException) {
                        val log = app.f
                        n0_2.h(log)
                        log.f.c(e2, "Failed to send current screen to the service")
                    }
                }
            }

            17 -> {
                (this.second as c1_2).c.v1(this.first as ComponentName?)
            }

            18 -> {
                val connection = this.second as c1_2
                // The flag is cleared and the remote stored under the connection's lock; the store
                // is skipped when service.B1() returns true.
                synchronized(connection) {
                    connection.a_2 = false
                    val service = connection.c
                    if (!service.B1()) {
                        val log = (service.a_2 as n0_2).f
                        n0_2.h(log)
                        log.m.b("Connected to remote service")
                        val remote = this.first as G_2?
                        service.k1()
                        service.d = remote
                        service.x1()
                        service.z1()
                    }
                }
                // The executor is shut down outside the lock whether or not the remote was stored;
                // shutdownNow also interrupts running tasks, and clearing g makes a later run skip
                // this step.
                val service = (this.second as c1_2).c
                val executor: ExecutorService? = service.g
                if (executor != null) {
                    executor.shutdownNow()
                    service.g = null
                }
            }

            19 -> {
                val service = this.first as A1_2
                service.x()
                val runnable = this.second as Runnable?
                service.G().k1()
                // The list p is created on first use; the runnable is appended and l() is then
                // called.
                if (service.p == null) {
                    service.p = ArrayList()
                }
                service.p.add(runnable)
                service.l()
            }

            20 -> {
                (this.first as RecreationCallbacks).recreatingToken = this.second
            }

            21 -> {
                val token = this.second
                val activityThread = this.first
                try {
                    // The three-argument variant, which also passes a reason string, is used when
                    // it was found; otherwise the two-argument one is used.
                    val method: Method? = RecreationHelper.performStopActivity3
                    if (method != null) {
                        method.invoke(activityThread, token, false, "AppCompat recreation")
                    } else {
                        RecreationHelper.performStopActivity2.invoke(activityThread, token, false)
                    }
                } catch (cause: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other RuntimeExceptions end here without a log, and any other
                    // Throwable is logged.
                    if (cause.javaClass == RuntimeException::class.java &&
                        cause.message != null &&
                        cause.message!!.startsWith("Unable to stop")
                    ) {
                        throw cause
                    }
                } catch (unused: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", unused)
                }
                return
            }

            22 -> {
                (second as io.socket.engineio.client.j_2).s1(Packet(this.first as ByteArray?, "message"))
            }

            23 -> {
                val transport = second as m_2
                // Writing requires an OPEN transport; in any other state run throws instead of
                // queuing the packets.
                if (transport.readyState != ReadyState.OPEN) {
                    throw RuntimeException("Transport not open")
                }
                transport.write(this.first as Array<Packet>)
            }

            24 -> {
                // Runs a continuation that returns a new task, then makes the result task follow
                // that new task.
                val listener = this.second as ContinuationListener
                val resultTask = listener.resultTask
                val next: TaskHandle?
                try {
                    next = listener.continuation.then(this.first as TaskHandle?) as TaskHandle?
                } catch (e: RuntimeExecutionException) {
                    // A RuntimeExecutionException whose cause is an Exception reports that cause;
                    // one wrapping any other Throwable is reported itself.
                    if (e.cause is Exception) {
                        resultTask.setException(e.cause as Exception)
                        return
                    }
                    resultTask.setException(e)
                    return
                } catch (e: Exception) {
                    resultTask.setException(e)
                    return
                }
                // A null task from the continuation becomes a NullPointerException failure.
                if (next == null) {
                    listener.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    // The listener is attached to the new task for success, failure and
                    // cancellation, all on the immediate executor, and notifyIfComplete is called
                    // only after all three are attached.
                    val executor = DefaultExecutors.immediate
                    next.addSuccessListener(executor, listener)
                    next.addFailureListener(executor, listener)
                    val cancelListener = TaskListener(executor as Executor, listener as CancelListener)
                    next.listeners.add(cancelListener)
                    next.notifyIfComplete()
                }
            }

            25 -> {
                // The failure listener runs while holding the lock of the listener's target, and
                // the task's exception must be non-null.
                synchronized((this.second as TaskListener).target) {
                    val listener = (this.second as TaskListener).listener as FailureListener
                    val exception = (this.first as TaskHandle).getException()
                    Checks.checkNotNull(exception)
                    listener.onFailure(exception)
                }
            }

            26 -> {
                // Like kind 24, but the continuation gets the task's result rather than the task,
                // and every failure goes to the listener instead of a result task.
                val listener = second as TaskListener
                val next: TaskHandle
                try {
                    next = (listener.target as ResultContinuation).then((this.first as TaskHandle).getResult())
                } catch (e: RuntimeExecutionException) {
                    if (e.cause is Exception) {
                        listener.onFailure(e.cause as Exception)
                        return
                    }
                    listener.onFailure(e)
                    return
                } catch (e: CancellationException) {
                    listener.onCanceled()
                    return
                } catch (e: Exception) {
                    listener.onFailure(e)
                    return
                }
                val executor = DefaultExecutors.immediate
                next.addSuccessListener(executor, listener)
                next.addFailureListener(executor, listener)
                val cancelListener = TaskListener(executor as Executor, listener as CancelListener)
                next.listeners.add(cancelListener)
                next.notifyIfComplete()
            }

            27 -> {
                // Resumes the intercepted form of the call with a failure result carrying second.
                ContinuationSupport.intercepted(first as SuspendedCall)
                    .resumeWith(ResultSupport.createFailure(second as Throwable?))
            }

            28 -> {
                val future = this.first as Future<*>
                // Acts as a timeout: a finished or cancelled future is left alone; otherwise it is
                // cancelled with interruption, a warning is logged and the optional callback runs.
                if (!future.isDone && !future.isCancelled) {
                    val callback = second as Runnable?
                    future.cancel(true)
                    o0_2.g("BillingClient", "Async task is taking too long, cancel it!")
                    callback?.run()
                }
            }

            else -> {
                // Reached by every kind outside 0 to 28; only a missing listener on the manager's
                // receiver produces a log line.
                val manager = first as PurchaseBroadcastManager
                second as BillingOutcome?
                val listener = manager.receiver.listener as PurchasesListener?
                if (listener != null) {
                    listener as PurchaseHandler
                } else {
                    o0_2.g("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }
        }
    }

    /**
     * Only kind 0 builds a custom string from the class name and callback; all other kinds use the
     * default Object string.
     */
    override fun toString(): String =
        if (this.kind == 0) {
            val helper = com.bumptech.glide.load.engine.c_2(d_2::class.java.simpleName, 14)
            val callback = second as com.google.android.gms.internal.location.b_2?
            val holder = com.bumptech.glide.load.engine.c_2(13, false)
            (helper.d as com.bumptech.glide.load.engine.c_2).d = holder
            helper.d = holder
            holder.c = callback
            helper.toString()
        } else {
            super.toString()
        }
}
