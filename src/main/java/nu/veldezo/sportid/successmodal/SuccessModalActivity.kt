package nu.veldezo.sportid.successmodal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dispatch2.ViewClickListener

/**
 * Tells the user an account step succeeded: the title and message come in the extras
 * (extra_title, extra_message); closing it finishes it.
 */
class SuccessModalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySuccessModalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleText.text = intent.getStringExtra(EXTRA_TITLE)
        binding.messageText.text = intent.getStringExtra(EXTRA_MESSAGE)
        binding.closeButton.setOnClickListener(ViewClickListener(8, this))
    }

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_MESSAGE = "extra_message"
    }
}
