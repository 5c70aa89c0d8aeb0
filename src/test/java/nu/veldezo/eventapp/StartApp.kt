package nu.veldezo.eventapp

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The README's start command: `mvn -B -o test -Dtest=StartApp` with, optionally,
 * -Dstart.link=URI (a deep link, e.g. https://app.racehub.example/?event_id=1),
 * -Dstart.extras=key=value,key=value (launch intent extras, e.g. shortcut_extra=shortcut_open_ranking),
 * -Dstart.seed=FILE (the stand-in server's data), -Dstart.server=down and -Dstart.log (the app's log on stdout).
 * Prints the texts on the first screen and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApplication::class)
class StartApp {
    @Test
    fun start() {
        val extras = System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        val run = StartRun(
            seed = System.getProperty("start.seed")?.let { File(it).readText() },
            serverDown = System.getProperty("start.server") == "down",
        )
        if (System.getProperty("start.log") != null) ShadowLog.stream = System.out
        try {
            run.launch(System.getProperty("start.link"), extras)
            println("START screen ${run.activity.javaClass.simpleName}")
            run.fragments().forEach { println("START fragment $it") }
            run.texts().forEach { println("START text $it") }
            // Drawn with Robolectric's native graphics (text, shapes and images as a device draws them).
            runCatching { run.screenshot(File("target/screenshots/start.png")) }
                .onSuccess { println("START png ${it.absolutePath}") }
                .onFailure { println("START png not written: $it") }
        } finally {
            run.stop()
        }
    }
}
