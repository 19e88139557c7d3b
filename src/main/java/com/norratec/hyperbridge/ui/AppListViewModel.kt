package com.norratec.hyperbridge.ui

import androidx.lifecycle.ViewModel

// Placeholder until its issue lands.
data class AppInfo(val name: String, val packageName: String)

class AppListViewModel : ViewModel()
