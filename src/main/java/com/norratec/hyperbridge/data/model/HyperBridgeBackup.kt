package com.norratec.hyperbridge.data.model

// Placeholder until the backup issue lands.
class HyperBridgeBackup
