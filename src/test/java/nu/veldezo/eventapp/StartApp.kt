package nu.veldezo.eventapp

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: `mvn -B -o test -Dtest=StartApp` with, optionally,
 * -Dstart.link=URI (a deep link, e.g. https://app.racehub.example/?event_id=1),
 * -Dstart.extras=key=value,key=value (launch intent extras, e.g. shortcut_extra=shortcut_open_ranking),
 * -Dstart.seed=FILE (the stand-in server's data) and -Dstart.server=down.
 * Prints the texts on the first screen and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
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
        try {
            run.launch(System.getProperty("start.link"), extras)
            println("START screen ${run.activity.javaClass.simpleName}")
            run.texts().forEach { println("START text $it") }
            println("START png ${run.screenshot(File("target/screenshots/start.png")).absolutePath}")
        } finally {
            run.stop()
        }
    }
}
