package com.alrilix.bestever

import kotlin.properties.Delegates

class DataModel {

    var versionFlashpoint: Int by Delegates.notNull()
    var force:  Boolean by Delegates.notNull()
    lateinit var taskUrl: String
    lateinit var cloakUrl: String
    lateinit var policyUrl: String
}
