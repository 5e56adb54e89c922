package com.dalrolio.android.views.dino

/** The frames of the drawer's dino animation; the drawer holds one while its animation runs. */
class DinoAnimationAdapter
