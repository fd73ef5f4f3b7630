/*
 * Builds its input boxes in code and links them through per-box listeners that share the boxes
 * list and the listener field. A text watcher moves the focus forward and reports completion from
 * the last box, and a key listener handles backspace. clear empties the boxes without firing
 * either callback.
 */
package com.obvavex.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText

/**
 * A row of one-digit boxes for entering a numeric code (4 digits). Typing moves to the next box,
 * delete on an empty box goes back. [OnCodeFinishListener.onComplete] fires when every box is
 * filled, [OnCodeFinishListener.onDelete] on every deletion.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnCodeFinishListener {
        fun onComplete(content: String)
        fun onDelete()
    }

    private val size = 4
    private val boxes = ArrayList<EditText>(size)
    private var listener: OnCodeFinishListener? = null

    val firstInputView: EditText
        get() = boxes[0]

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        val side = (48 * density).toInt()
        val margin = (8 * density).toInt()
        for (i in 0 until size) {
            val box = AppCompatEditText(context)
            box.gravity = Gravity.CENTER
            box.textSize = 22f
            box.setTextColor(Color.BLACK)
            // Digit keyboard, with the password variation masking what is typed.
            box.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            // One character per box, so each typed digit triggers afterTextChanged once and moves
            // on.
            box.filters = arrayOf(InputFilter.LengthFilter(1))
            box.isCursorVisible = false
            box.setPadding(0, 0, 0, 0)
            box.background = GradientDrawable().apply {
                cornerRadius = 6 * density
                setColor(Color.WHITE)
                setStroke((1 * density).toInt(), Color.LTGRAY)
            }
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Clearing a box also lands here with empty text and returns before any focus
                    // change or callback.
                    if (s.isNullOrEmpty()) return
                    if (i < size - 1) {
                        boxes[i + 1].requestFocus()
                    } else {
                        // Reaching the last box does not mean the others are filled, so the joined
                        // length is checked: boxes 1, empty, 3, 4 give 134, length 3, and no
                        // onComplete.
                        val content = getContent()
                        if (content.length == size) listener?.onComplete(content)
                    }
                }
            })
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // Backspace on an empty box clears and focuses the previous one; in box 0, or
                    // on a filled box, it clears the current box.
                    if (box.text.isNullOrEmpty() && i > 0) {
                        boxes[i - 1].setText("")
                        boxes[i - 1].requestFocus()
                    } else {
                        box.setText("")
                    }
                    // onDelete fires on every backspace press, even when box 0 was already empty;
                    // returning true consumes the key.
                    listener?.onDelete()
                    true
                } else {
                    false
                }
            }
            val lp = LayoutParams(side, side)
            lp.setMargins(margin, 0, margin, 0)
            addView(box, lp)
            boxes.add(box)
        }
    }

    /**
     * A box with null text counts as empty, so the result is shorter than size while any box is
     * empty.
     */
    private fun getContent(): String = boxes.joinToString("") { it.text?.toString() ?: "" }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener?) {
        this.listener = listener
    }

    /** Empties every box and puts the focus on the first one. */
    fun clear() {
        // Each setText fires afterTextChanged with empty text, which returns early, so only the
        // line below moves the focus.
        for (box in boxes.asReversed()) {
            box.setText("")
        }
        boxes[0].requestFocus()
    }
}
