package com.norratec.hyperbridge.ui

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norratec.hyperbridge.data.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class AppInfo(val name: String, val packageName: String)

// The device's launchable apps, with their bridge settings; Home searches them by name.
class AppListViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences = AppPreferences(application)
    var apps by mutableStateOf<List<AppInfo>>(emptyList())
        private set
    var searchQuery by mutableStateOf("")
    val filteredApps: List<AppInfo> get() = apps.filter { it.name.contains(searchQuery.trim(), ignoreCase = true) }
    val enabledPackages: StateFlow<Set<String>> = preferences.enabledPackagesFlow.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    init {
        viewModelScope.launch {
            val pm = application.packageManager
            apps = withContext(Dispatchers.IO) {
                pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
                    .map { AppInfo(it.loadLabel(pm).toString(), it.activityInfo.packageName) }
                    .filter { it.packageName != application.packageName }
                    .distinctBy { it.packageName }.sortedBy { it.name.lowercase() }
            }
        }
    }

    fun setAppEnabled(packageName: String, enabled: Boolean) = viewModelScope.launch { preferences.setAppEnabled(packageName, enabled) }
    fun appTypes(packageName: String): Flow<Set<String>> = preferences.appConfigFlow(packageName)
    fun setAppTypes(packageName: String, types: Set<String>) = viewModelScope.launch { preferences.setAppConfig(packageName, types) }
    fun blockedTerms(packageName: String): Flow<Set<String>> = preferences.appBlockedTermsFlow(packageName)
    fun setBlockedTerms(packageName: String, terms: Set<String>) = viewModelScope.launch { preferences.setAppBlockedTerms(packageName, terms) }
}

// A view model built from this activity's application (the default factory keeps the first application it saw).
@Composable
inline fun <reified VM : ViewModel> applicationViewModel(crossinline create: (Application) -> VM): VM {
    val application = LocalContext.current.applicationContext as Application
    return viewModel { create(application) }
}
