package com.dalrolio.android.consumer.debugmenu.data

/**
 * A "collapsed" parent config, representing related config groupings.
 */
enum class ConfigGroup {

  MAIN_CONFIG,

  NETWORKING,

  EXPERIMENTATION,

  TRACKING,

  FEATURE_TESTING,

  PREVIEW,

  DEBUG_OPTIONS,

  SYSTEM_INFO,

  OLD_CONFIG
}
