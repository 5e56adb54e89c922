package com.dalrolio.android.modalcontent

/** The image at the top of a modal: what it shows ([source]) and how it is laid out ([sizing]). */
class ModalImage(val source: Source, val sizing: Sizing) {

    /** What the image shows. */
    sealed class Source

    /** A spinner turning while the modal's work goes on. */
    class Spinner : Source()

    /**
     * How the image is laid out when its modal part gives no size: its width and height as layout
     * params give them (-1 fills the modal, -2 wraps the image), else in dp.
     */
    class Sizing(val width: Int, val height: Int)
}
