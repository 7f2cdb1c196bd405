package com.lorlanix.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.project.ProjectStore
import com.lorlanix.mobile.MobileLorlaNixApp
import com.lorlanix.platform.AppPreferences

/**
 * The app's one activity: sets up preferences, the project documents (its picker launchers must be
 * registered before the activity starts) and the open project, and shows the root composable.
 */
class MainActivity : ComponentActivity() {
    lateinit var projectFiles: ProjectStore
    lateinit var project: com.lorlanix.models.ProjectStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.init(this)
        projectFiles = ProjectStore(this)
        project = com.lorlanix.models.ProjectStore(emptyList(), emptyMap(), emptyList())
        setContent { MobileLorlaNixApp(projectFiles, project) }
    }
}
