package bike.cobi.app.privacy

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import bike.cobi.app.R

/**
 * The privacy settings (crash reporting and analytics consent, privacy policy), opened from the
 * main settings; it shows PrivacyFragment under the action bar.
 */
class PrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_privacy_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PrivacyFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
