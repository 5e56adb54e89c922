/*
 * Declares an empty class with no members or behavior of its own.
 */
package com.dalrolio.android.lint.wrapper

class Checkstyle
