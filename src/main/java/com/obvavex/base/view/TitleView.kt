/*
 * Title bar whose properties write straight into the views of an inflated ViewTitleBinding: a
 * title, a left back button, a close button and a right action area. The init block reads each
 * styled attribute into the matching property, so the setters run in that order and later ones can
 * override earlier ones. The right action area shows either text or an icon, not both, and setting
 * either one also reveals the area. By default the back button calls onBackPressed and the close
 * button calls finish on the activity that Contexts resolves, if there is one.
 */
package com.obvavex.base.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvavex.base.R
import com.obvavex.base.databinding.ViewTitleBinding
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts

class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val colorWhite = 0xffffffff.toInt()
        private const val colorBlack = 0xff000000.toInt()
        const val whiteMode = -1
        const val blackMode = -2
    }

    private val binding = ViewTitleBinding.inflate(LayoutInflater.from(context), this)

    var title: CharSequence? = null
        set(value) {
            field = value
            binding.tvTitleText.text = value
        }

    /**
     * Sizes are in pixels. Zero or less is ignored, so the 0f default from init keeps the layout's
     * own text size.
     */
    var titleSize: Float
        get() = binding.tvTitleText.textSize
        set(value) {
            if (value > 0) binding.tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    var titleBold: Boolean = false
        set(value) {
            field = value
            binding.tvTitleText.setTypeface(null, if (value) Typeface.BOLD else Typeface.NORMAL)
        }

    /**
     * Any value other than whiteMode selects black. Setting a mode overwrites both the title and
     * back-button text colors.
     */
    var titleMode: Int = blackMode
        set(value) {
            field = value
            if (value == whiteMode) {
                leftTextColor = colorWhite
                titleColor = colorWhite
            } else {
                leftTextColor = colorBlack
                titleColor = colorBlack
            }
        }

    /**
     * Zero means unset and is not applied, so a fully transparent color cannot be set through this
     * property.
     */
    var titleColor: Int = 0
        set(value) {
            field = value
            if (value != 0) binding.tvTitleText.setTextColor(value)
        }

    var leftHidden: Boolean = false
        set(value) {
            field = value
            binding.btnTitleBack.visibility = if (value) GONE else VISIBLE
        }

    val rightButton: View get() = binding.llAction

    var leftIconRes: Int = 0
        set(value) {
            field = value
            if (value > 0) binding.btnTitleBack.setCompoundDrawablesWithIntrinsicBounds(value, 0, 0, 0)
        }

    /**
     * Null or blank text is ignored, and the button keeps its existing text.
     */
    var leftText: String? = null
        set(value) {
            field = value
            if (!value.isNullOrBlank()) binding.btnTitleBack.text = value
        }

    private var leftTextColor: Int = 0
        set(value) {
            field = value
            if (value != 0) binding.btnTitleBack.setTextColor(value)
        }

    var leftClick: Callback<Void>? = null
        set(value) {
            field = value
            if (value != null) binding.btnTitleBack.setOnClickListener { value.onResult(null) }
            else binding.btnTitleBack.setOnClickListener(null)
        }

    var rightHidden: Boolean = true
        set(value) {
            field = value
            binding.llAction.visibility = if (!value) VISIBLE else GONE
        }

    /**
     * Showing the icon hides the text action. Zero leaves visibility alone but is still stored.
     */
    var rightIconRes: Int = 0
        set(value) {
            if (value > 0) {
                if (rightHidden) {
                    rightHidden = false
                }
                if (binding.tvAction.visibility == VISIBLE) {
                    binding.tvAction.visibility = GONE
                }
                if (binding.btnAction.visibility != VISIBLE) {
                    binding.btnAction.visibility = VISIBLE
                }
                binding.btnAction.setImageResource(value)
            }
            field = value
        }

    /**
     * Works the opposite way to rightIconRes: non-null text shows the text action and hides the
     * icon. Null is stored but changes nothing on screen.
     */
    var rightText: CharSequence? = null
        set(value) {
            field = value
            if (value != null) {
                if (rightHidden) {
                    rightHidden = false
                }
                if (binding.tvAction.visibility != VISIBLE) {
                    binding.tvAction.visibility = VISIBLE
                }
                if (binding.btnAction.visibility == VISIBLE) {
                    binding.btnAction.visibility = GONE
                }
                binding.tvAction.text = value
            }
        }

    var rightTextColor: Int = 0
        set(value) {
            field = value
            if (value != 0) binding.tvAction.setTextColor(value)
        }

    /**
     * The listener sits on the whole action container, so taps on either the text or the icon
     * reach it. Null removes the listener.
     */
    var rightClick: Callback<Void>? = null
        set(value) {
            field = value
            if (value != null) binding.llAction.setOnClickListener { value.onResult(null) }
            else binding.llAction.setOnClickListener(null)
        }

    var closeShow: Boolean = false
        set(value) {
            field = value
            binding.btnTitleClose.visibility = if (value) VISIBLE else GONE
        }

    var rightBgRes: Int = 0
        set(value) {
            field = value
            if (value > 0) {
                binding.llAction.setBackgroundResource(value)
            }
        }

    /**
     * Null clears the background and narrows the end margin to 8dp. A drawable widens the margin
     * to 16dp. The margin changes only when the container's layout params are margin params, and
     * requestLayout makes the new margin take effect.
     */
    var rightBgDrawable: Drawable? = null
        set(value) {
            field = value
            if (value == null) {
                binding.llAction.setBackgroundResource(0)
                (binding.llAction.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = dip2px(8f)
                binding.llAction.requestLayout()
            } else {
                binding.llAction.background = value
                (binding.llAction.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = dip2px(16f)
                binding.llAction.requestLayout()
            }
        }

    init {
        minimumHeight = dip2px(50f)
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        title = a.getString(R.styleable.TitleView_title)
        titleSize = a.getDimension(R.styleable.TitleView_titleSize, 0f)
        titleBold = a.getBoolean(R.styleable.TitleView_titleBold, true)
        leftHidden = a.getBoolean(R.styleable.TitleView_leftHidden, false)
        // Assigned before titleColor and leftTextColor, so explicit non-zero color attributes
        // override the colors the mode sets.
        titleMode = a.getInt(R.styleable.TitleView_titleMode, whiteMode)
        titleColor = a.getColor(R.styleable.TitleView_titleColor, 0)
        a.getResourceId(R.styleable.TitleView_leftIcon, 0).takeIf { it > 0 }?.let { leftIconRes = it }
        leftText = a.getString(R.styleable.TitleView_leftText)
        leftTextColor = a.getColor(R.styleable.TitleView_leftTextColor, 0)
        rightHidden = a.getBoolean(R.styleable.TitleView_rightHidden, true)
        rightText = a.getString(R.styleable.TitleView_rightText)
        rightTextColor = a.getColor(R.styleable.TitleView_rightTextColor, 0)
        // Assigned after rightText, so when both attributes exist the icon wins: it hides the text
        // action that rightText just showed.
        rightIconRes = a.getResourceId(R.styleable.TitleView_rightIcon, 0)
        // If rightHasBg is true but no rightBackground is given, the background setter is never
        // called and the container keeps its layout margin.
        val rightHasBg = a.getBoolean(R.styleable.TitleView_rightHasBg, true)
        if (rightHasBg) {
            a.getDrawable(R.styleable.TitleView_rightBackground)?.run { rightBgDrawable = this }
        } else {
            rightBgDrawable = null
        }
        // Appends a LengthFilter to the existing filters, so with a limit of 10 a title set
        // afterwards is cut to its first 10 characters.
        a.getInt(R.styleable.TitleView_titleMaxLength, 0).takeIf { it > 0 }?.let {
            binding.tvTitleText.filters = binding.tvTitleText.filters + InputFilter.LengthFilter(it)
        }
        // Installs the default back action. Assigning leftClick later replaces it.
        leftClick = Callback<Void> {
            Contexts.getActivity(context)?.onBackPressed()
        }
        binding.btnTitleClose.setOnClickListener {
            Contexts.getActivity(context)?.finish()
        }
        a.recycle()
    }

    // The layout editor has no app context, so compute from this view's resources there
    fun dip2px(dipValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 8dp gives
        // 12.5, which becomes 12, and 9dp gives 14.0, which becomes 14.
        return if (isInEditMode) (context.resources.displayMetrics.density * dipValue + 0.5f).toInt() else Contexts.dip2px(dipValue)
    }
}
