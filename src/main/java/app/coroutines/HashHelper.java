package app.coroutines;

import android.os.Bundle;

import androidx.room.CoroutinesRoomKt;
import androidx.room.RoomDatabase;
import androidx.room.TransactionElement;

import java.util.Iterator;

import kotlin.coroutines.CoroutineContext;

/** Small shared steps the callers reach under this name: string building, hashing, argument checks, database contexts. */
public final class HashHelper {
    private HashHelper() {
    }

    /** The value as compared against a range (the comparison boxes it). */
    public static double normalize(double value) {
        return value;
    }

    /** Takes the element that nothing may be registered for and reports it. */
    public static RuntimeException iteratorError(Iterator iterator) {
        return new IllegalStateException("Unexpected callback " + iterator.next());
    }

    /** A builder holding prefix, value and separator, for a toString to continue. */
    public static StringBuilder startBuilder(long value, String prefix, String separator) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(separator);
        return builder;
    }

    /** The text with its closing parenthesis. */
    public static String j(int capacity, String text) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(text);
        builder.append(')');
        return builder.toString();
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendToString(StringBuilder builder, String text, char last) {
        builder.append(text);
        builder.append(last);
        return builder.toString();
    }

    /** One step of a data-class hash: (partial + value.hashCode()) * multiplier. */
    public static int combine(int partial, int multiplier, Object value) {
        return (partial + value.hashCode()) * multiplier;
    }

    /** Whether the navigation arguments hold key, reading them with the class loader of the arguments class. */
    public static boolean hasArgument(Bundle bundle, String name, Class<?> argsClass, String key) {
        if (bundle == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean hasKey(Bundle bundle, String name, Class<?> argsClass, String key) {
        return hasArgument(bundle, name, argsClass, key);
    }

    /**
     * The context a database call runs in: the open transaction's dispatcher when the caller is inside
     * one, else the database's query dispatcher. The marker stands for the transaction key.
     */
    public static CoroutineContext transactionContext(CoroutineContext context, Object marker, RoomDatabase database) {
        TransactionElement transaction = context.get(TransactionElement.Key);
        if (transaction != null) {
            return transaction.getTransactionDispatcher$room_ktx_release();
        }
        return CoroutinesRoomKt.getQueryDispatcher(database);
    }

    public static CoroutineContext databaseContext(CoroutineContext context, Object marker, RoomDatabase database) {
        return transactionContext(context, marker, database);
    }

    public static CoroutineContext resolveContext(CoroutineContext context, Object marker, RoomDatabase database) {
        return transactionContext(context, marker, database);
    }

    public static CoroutineContext dispatchContext(CoroutineContext context, Object marker, RoomDatabase database) {
        return transactionContext(context, marker, database);
    }

    public static CoroutineContext g(CoroutineContext context, Object marker, RoomDatabase database) {
        return transactionContext(context, marker, database);
    }
}
