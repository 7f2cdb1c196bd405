package com.lorlanix.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.lorlanix.mobile.MobileLorlaNixApp
import com.lorlanix.platform.AppPreferences

/** The app's one activity: sets up preferences and shows the root composable. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.init(this)
        setContent { MobileLorlaNixApp() }
    }
}
