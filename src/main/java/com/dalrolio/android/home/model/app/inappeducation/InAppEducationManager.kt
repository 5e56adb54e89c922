package com.dalrolio.android.home.model.app.inappeducation

/**
 * The in-app education (the home's slideshows and tooltips) of one screen, given by the base
 * activity to the parts that show it.
 */
class InAppEducationManager
