package com.dalrolio.android.cursors

import android.database.Cursor
import android.database.CursorWrapper

/** The rows of [cursor] at [positions] alone, in that order. */
class FilteredCursor(cursor: Cursor, private val positions: List<Int>) : CursorWrapper(cursor) {
    private var position = -1

    override fun getCount() = positions.size

    override fun getPosition() = position

    override fun moveToPosition(position: Int): Boolean {
        this.position = position.coerceIn(-1, positions.size)
        return this.position in positions.indices && super.moveToPosition(positions[this.position])
    }

    override fun move(offset: Int) = moveToPosition(position + offset)
    override fun moveToFirst() = moveToPosition(0)
    override fun moveToLast() = moveToPosition(positions.size - 1)
    override fun moveToNext() = moveToPosition(position + 1)
    override fun moveToPrevious() = moveToPosition(position - 1)
    override fun isFirst() = positions.isNotEmpty() && position == 0
    override fun isLast() = positions.isNotEmpty() && position == positions.size - 1
    override fun isBeforeFirst() = positions.isEmpty() || position < 0
    override fun isAfterLast() = positions.isEmpty() || position >= positions.size
}
