package com.dalrolio.android.modalcontent

/**
 * The size of a part of a modal in dp: its [height], and its [width] where it has one of its own
 * (an image; a text takes the modal's width).
 */
class ModalDimensions(val height: Int, val width: Int? = null)
