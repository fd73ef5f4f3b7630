/*
 * Turns a view's ss_* XML attributes into stored state, then keeps the view's background, border,
 * text, compound drawables and image in step with that state. parseAttrs has to run first with
 * non-null attrs: it stores the view, reads every attribute and builds the first look in
 * initBackground. Until then the lateinit mView and mBackground are unset, so the other methods
 * would throw. One GradientDrawable, mBackground, is shared and changed by the color, stroke and
 * selection code, and a drawable set for a state or level replaces it when present. Views reach
 * the helper through Bridge, whose default methods forward calls and return -1 or false when there
 * is no helper.
 */
package com.obvavex.view.ss

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.obvavex.base.R

/**
 * Reads the ss_* attributes of a view and applies background, border, text and image states to it.
 */
class SuperHelper {
    /**
     * These integer codes are compared with values read from XML int or enum attributes. The level
     * codes 0..3 choose which variant setBgLevel, setBorderLevel, setSrcLevel and
     * setTextDrawableLevel apply.
     */
    companion object {
        private const val RECT = 1
        private const val CIRCLE = 2

        /**
         * Only the default level reacts to the selected state; the other levels each map to a
         * single fixed drawable or color.
         */
        const val levelDefault = 0 //基本、默认
        const val levelFirst = 1
        const val levelSecond = 2
        const val levelThird = 3

        /**
         * Sentinel for a color that is not set. It is passed as the default to getColor, so a
         * missing attribute reads back as this value. A color given as exactly 0x7FFFFFFF is
         * therefore treated as not set.
         */
        private const val COLOR_INVALID = Int.MAX_VALUE
        private const val VALUE_DEFAULT = 0
        private const val VALUE_NULL = -1

        /**
         * Codes for ss_textDrawableDirection, compared only in setTextDrawableLevel to decide
         * which side holds the level drawable.
         */
        private const val LEFT = 11
        private const val TOP = 9
        private const val RIGHT = 12
        private const val BOTTOM = 10

        /**
         * Codes 1..8 for ss_colorDirection. initBackground maps them to
         * GradientDrawable.Orientation, and any other value falls back to LEFT_RIGHT.
         */
        private const val TOP_BOTTOM = 1//int值而非枚举
        private const val TR_BL = 2
        private const val RIGHT_LEFT = 3
        private const val BR_TL = 4
        private const val BOTTOM_TOP = 5
        private const val BL_TR = 6
        private const val LEFT_RIGHT = 7
        private const val TL_BR = 8
    }

    /**
     * Set by parseAttrs; every later method reads it.
     */
    private lateinit var mView: View
    private var mDisable = false //是否为不能点击的状态
    private var mShape = RECT
    private var mCorner = VALUE_DEFAULT
    /**
     * These are per-corner radii in pixels, used only when mCorner is not positive. In that case
     * parseAttrs overwrites all four.
     */
    private var mCornerTopLeft = -1
    private var mCornerTopRight = VALUE_NULL
    private var mCornerBottomLeft = VALUE_NULL
    private var mCornerBottomRight = VALUE_NULL
    /**
     * Read from ss_aspectRatio, -1 when absent; nothing in this class reads it after parsing.
     */
    var mAspectRatio = -1f

    //背景
    private lateinit var mBackground: GradientDrawable
    /**
     * A gradient is drawn only when both ends are set, and it then takes the place of the level
     * and state background colors.
     */
    private var mColorStart = COLOR_INVALID
    private var mColorEnd = COLOR_INVALID
    /**
     * Current background and border levels, kept so that later state changes re-apply the same
     * level.
     */
    private var mBgLevel = levelDefault
    private var mBorderLevel = levelDefault

    /**
     * Background colors for the default level and for levels one to three, used by setBgLevel when
     * no drawable for that level exists.
     */
    private var mColorNormal = COLOR_INVALID
    private var mColorNormalFirst = COLOR_INVALID
    private var mColorNormalSecond = COLOR_INVALID
    private var mColorNormalThird = COLOR_INVALID
    private var mBgDefault: Drawable? = null
    private var mBgSelected: Drawable? = null
    private var mBgDisable: Drawable? = null
    private var mBgFirst: Drawable? = null
    private var mBgSecond: Drawable? = null
    private var mBgThird: Drawable? = null
    private var mColorDisable = COLOR_INVALID
    private var mColorSelected = COLOR_INVALID
    private var mColorPressed = COLOR_INVALID
    /**
     * Gradient direction code, which initBackground maps to an orientation.
     */
    private var mColorDirection = LEFT_RIGHT
    private var mBorderWidth = 0
    private var mBorderColor = COLOR_INVALID
    private var mBorderColorSelected = COLOR_INVALID
    private var mBorderColorFirst = COLOR_INVALID
    private var mBorderColorSecond = COLOR_INVALID
    private var mBorderColorThird = COLOR_INVALID
    /**
     * A shadow background is built only when mShadowSize is positive and both shadow colors are
     * set.
     */
    private var mShadowStartColor = COLOR_INVALID
    private var mShadowEndColor = COLOR_INVALID
    private var mShadowSize = -1

    //文字
    private var mTextColorNormal = COLOR_INVALID
    private var mTextColorSelected = COLOR_INVALID
    private var mTextColorDisable = COLOR_INVALID
    /**
     * When true, initBackground turns the TextView into a single-line marquee.
     */
    var mTextMarquee = false
    private var mTextNormal: String? = null
    private var mTextSelected: String? = null
    private var mTextDrawableDirection = LEFT
    private var mTextDrawableLevel = levelDefault
    private var mTextDrawableDefault: Drawable? = null
    private var mTextDrawableSelected: Drawable? = null
    private var mTextDrawableFirst: Drawable? = null
    private var mTextDrawableSecond: Drawable? = null
    private var mTextDrawableThird: Drawable? = null
    /**
     * Custom compound drawable bounds are used only when both width and height are positive.
     */
    private var mTextDrawableWidth = 0
    private var mTextDrawableHeight = 0
    /**
     * Start and end drawables fill the left and right sides unless the level drawable takes that
     * side.
     */
    private var mTextDrawableStart: Drawable? = null
    private var mTextDrawableEnd: Drawable? = null

    //图片
    private var mSrcLevel = levelDefault
    private var mSrcDefault: Drawable? = null
    private var mSrcSelected: Drawable? = null
    private var mSrcPressed: Drawable? = null
    private var mSrcDisable: Drawable? = null
    private var mSrcFirst: Drawable? = null
    private var mSrcSecond: Drawable? = null
    private var mSrcThird: Drawable? = null

    /**
     * Returns at once on null attrs, which leaves mView unset and builds no background. Otherwise
     * it reads all attributes into fields, recycles the array and builds the first state.
     */
    fun parseAttrs(view: View, attrs: AttributeSet?) {
        if (attrs == null) return
        mView = view
        val array = view.context.obtainStyledAttributes(attrs, R.styleable.SuperView)
        // 1 matches RECT, so an unset ss_shape gives a rectangle.
        mShape = array.getInt(R.styleable.SuperView_ss_shape, 1)
        mAspectRatio = array.getFloat(R.styleable.SuperView_ss_aspectRatio, -1f)
        //是否为disable状态
        mDisable = array.getBoolean(R.styleable.SuperView_ss_isDisable, false)

        //背景颜色
        mColorNormal = array.getColor(R.styleable.SuperView_ss_colorNormal, COLOR_INVALID)
        mColorNormalFirst = array.getColor(R.styleable.SuperTextView_ss_colorNormalFirst, COLOR_INVALID)
        mColorNormalSecond = array.getColor(R.styleable.SuperTextView_ss_colorNormalSecond, COLOR_INVALID)
        mColorNormalThird = array.getColor(R.styleable.SuperTextView_ss_colorNormalThird, COLOR_INVALID)

        mColorPressed = array.getColor(R.styleable.SuperView_ss_colorPressed, COLOR_INVALID)
        mColorDisable = array.getColor(R.styleable.SuperView_ss_colorDisable, COLOR_INVALID)
        mColorSelected = array.getColor(R.styleable.SuperView_ss_colorSelected, COLOR_INVALID)
        mColorDirection = array.getInt(R.styleable.SuperView_ss_colorDirection, LEFT_RIGHT)

        mColorStart = array.getColor(R.styleable.SuperView_ss_colorStart, COLOR_INVALID)
        mColorEnd = array.getColor(R.styleable.SuperView_ss_colorEnd, COLOR_INVALID)

        //边框
        mBorderWidth = array.getDimensionPixelSize(R.styleable.SuperView_ss_borderWidth, 0)
        mBorderLevel = array.getInteger(R.styleable.SuperView_ss_borderLevel, levelDefault)
        mBorderColor = array.getColor(R.styleable.SuperView_ss_borderColor, COLOR_INVALID)
        mBorderColorSelected = array.getColor(R.styleable.SuperView_ss_borderColorSelected, COLOR_INVALID)
        mBorderColorFirst = array.getColor(R.styleable.SuperTextView_ss_borderColorFirst, COLOR_INVALID)
        mBorderColorSecond = array.getColor(R.styleable.SuperTextView_ss_borderColorSecond, COLOR_INVALID)
        mBorderColorThird = array.getColor(R.styleable.SuperTextView_ss_borderColorThird, COLOR_INVALID)
        mShadowStartColor = array.getColor(R.styleable.SuperView_ss_shadowColorStart, COLOR_INVALID)
        mShadowEndColor = array.getColor(R.styleable.SuperView_ss_shadowColorEnd, COLOR_INVALID)
        // Defaults to 0, which turns the shadow path off.
        mShadowSize = array.getDimensionPixelSize(R.styleable.SuperView_ss_shadowSize, 0)

        //圆角
        mCorner = array.getDimensionPixelSize(R.styleable.SuperView_ss_corner, VALUE_DEFAULT)

        // Corner order of precedence: ss_corner, then top/bottom, then left/right, then the four
        // single corners. For example, cornerTop=8px with no cornerBottom gives top-left and
        // top-right 8 and both bottom corners 0, and left/right are then ignored.
        if (mCorner <= VALUE_DEFAULT) {//没有设置圆角
            val tempCornerTop = array.getDimensionPixelSize(R.styleable.SuperView_ss_cornerTop, VALUE_DEFAULT)
            val tempCornerBottom = array.getDimensionPixelSize(R.styleable.SuperView_ss_cornerBottom, VALUE_DEFAULT)
            val tempCornerLeft = array.getDimensionPixelSize(R.styleable.SuperView_ss_cornerLeft, VALUE_DEFAULT)
            val tempCornerRight = array.getDimensionPixelSize(R.styleable.SuperView_ss_cornerRight, VALUE_DEFAULT)
            if (tempCornerTop > VALUE_DEFAULT || tempCornerBottom > VALUE_DEFAULT) {//设置了上圆角或下圆角
                mCornerTopLeft = tempCornerTop
                mCornerTopRight = tempCornerTop
                mCornerBottomLeft = tempCornerBottom
                mCornerBottomRight = tempCornerBottom
            } else if (tempCornerLeft > VALUE_DEFAULT || tempCornerRight > VALUE_DEFAULT) {//设置了左圆角或右圆角
                mCornerTopLeft = tempCornerLeft
                mCornerBottomLeft = tempCornerLeft
                mCornerTopRight = tempCornerRight
                mCornerBottomRight = tempCornerRight
            } else {
                mCornerTopLeft = array.getDimensionPixelSize(R.styleable.SuperView_ss_cornerTopLeft, VALUE_DEFAULT)
                mCornerTopRight = array.getDimensionPixelSize(R.styleable.SuperView_ss_cornerTopRight, VALUE_DEFAULT)
                mCornerBottomLeft = array.getDimensionPixelSize(R.styleable.SuperView_ss_cornerBottomLeft, VALUE_DEFAULT)
                mCornerBottomRight = array.getDimensionPixelSize(R.styleable.SuperView_ss_cornerBottomRight, VALUE_DEFAULT)
            }
        }

        //背景
        mBgLevel = array.getInteger(R.styleable.SuperView_ss_bgLevel, levelDefault)
        mBgDefault = array.getDrawable(R.styleable.SuperView_ss_bgDefault)
        mBgSelected = array.getDrawable(R.styleable.SuperView_ss_bgSelected)
        mBgDisable = array.getDrawable(R.styleable.SuperView_ss_bgDisable)
        mBgFirst = array.getDrawable(R.styleable.SuperView_ss_bgFirst)
        mBgSecond = array.getDrawable(R.styleable.SuperView_ss_bgSecond)
        mBgThird = array.getDrawable(R.styleable.SuperView_ss_bgThird)

        // Text attributes are read only for a TextView and src attributes only for an ImageView.
        // Other views keep the defaults of those fields.
        if (view is TextView) {
            //文字
            mTextNormal = array.getString(R.styleable.SuperView_ss_textNormal)
            mTextSelected = array.getString(R.styleable.SuperView_ss_textSelected)
            mTextColorNormal = array.getColor(R.styleable.SuperView_ss_textColorNormal, COLOR_INVALID)
            mTextColorSelected = array.getColor(R.styleable.SuperView_ss_textColorSelected, COLOR_INVALID)
            mTextColorDisable = array.getColor(R.styleable.SuperView_ss_textColorDisable, COLOR_INVALID)
            mTextMarquee = array.getBoolean(R.styleable.SuperView_ss_textMarquee, false)
            mTextDrawableDirection = array.getInteger(R.styleable.SuperView_ss_textDrawableDirection, LEFT)
            mTextDrawableLevel = array.getInteger(R.styleable.SuperView_ss_textDrawableLevel, levelDefault)
            mTextDrawableDefault = array.getDrawable(R.styleable.SuperView_ss_textDrawable)
            mTextDrawableSelected = array.getDrawable(R.styleable.SuperView_ss_textDrawableSelected)
            mTextDrawableFirst = array.getDrawable(R.styleable.SuperView_ss_textDrawableFirst)
            mTextDrawableSecond = array.getDrawable(R.styleable.SuperView_ss_textDrawableSecond)
            mTextDrawableThird = array.getDrawable(R.styleable.SuperView_ss_textDrawableThird)
            mTextDrawableWidth = array.getDimensionPixelSize(R.styleable.SuperView_ss_textDrawableWidth, 0)
            mTextDrawableHeight = array.getDimensionPixelSize(R.styleable.SuperView_ss_textDrawableHeight, 0)
            mTextDrawableStart = array.getDrawable(R.styleable.SuperView_ss_textDrawableStart)
            mTextDrawableEnd = array.getDrawable(R.styleable.SuperView_ss_textDrawableEnd)
        } else if (view is ImageView) {
            //图片
            mSrcLevel = array.getInteger(R.styleable.SuperView_ss_srcLevel, levelDefault)
            mSrcDefault = array.getDrawable(R.styleable.SuperView_ss_srcDefault)
            mSrcFirst = array.getDrawable(R.styleable.SuperView_ss_srcFirst)
            mSrcSecond = array.getDrawable(R.styleable.SuperView_ss_srcSecond)
            mSrcThird = array.getDrawable(R.styleable.SuperView_ss_srcThird)
            mSrcSelected = array.getDrawable(R.styleable.SuperView_ss_srcSelected)
            mSrcPressed = array.getDrawable(R.styleable.SuperView_ss_srcPressed)
            mSrcDisable = array.getDrawable(R.styleable.SuperView_ss_srcDisable)
        }
        // The array is released before initBackground, which only reads the fields.
        array.recycle()

        initBackground()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initBackground() {
        // Sets enabled from ss_isDisable here. Clickable is left alone, unlike in the isDisable
        // setter.
        mView.isEnabled = !mDisable
        // A fresh drawable is made even on the shadow path. There it is not attached, but
        // setColorNormal, setBorderColor and isSelected later assign it to the view.
        mBackground = GradientDrawable()
        if (mShadowSize > 0 && mShadowStartColor != COLOR_INVALID && mShadowEndColor != COLOR_INVALID) {
            // Installs the shared drawing hook before the shadow drawable is built.
            setShadow()
            // Without a normal color the shadow background fill is 0, which is transparent.
            val bgColor = if (mColorNormal != COLOR_INVALID) mColorNormal else 0
            // Only the single mCorner radius is passed, so shape, per-corner radii, border and
            // gradient attributes do not apply on this path.
            val bg = RoundShadowDrawable(
                ColorStateList.valueOf(bgColor),
                mCorner,
                mShadowStartColor,
                mShadowEndColor,
                mShadowSize,
                mShadowSize
            )
            mView.background = bg
        } else {
            //形状
            mBackground.shape = if (mShape == CIRCLE) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            //圆角
            if (mCorner > VALUE_DEFAULT) {
                mBackground.cornerRadius = mCorner.toFloat()
            } else {
                // cornerRadii takes x,y pairs clockwise from top-left: top-left, top-right,
                // bottom-right, bottom-left. Each corner repeats its value for a circular arc.
                val radius = floatArrayOf(
                    mCornerTopLeft.toFloat(),
                    mCornerTopLeft.toFloat(),
                    mCornerTopRight.toFloat(),
                    mCornerTopRight.toFloat(),
                    mCornerBottomRight.toFloat(),
                    mCornerBottomRight.toFloat(),
                    mCornerBottomLeft.toFloat(),
                    mCornerBottomLeft.toFloat()
                )
                mBackground.cornerRadii = radius
            }
            //边框颜色
            if (mBorderWidth > 0 && mBorderColor != COLOR_INVALID) {
                mBackground.setStroke(mBorderWidth, mBorderColor)
            }
            // The gradient is assigned directly, so background levels and the disable color are
            // not consulted here.
            if (mColorStart != COLOR_INVALID && mColorEnd != COLOR_INVALID) {
                //渐变开始结束色
                val direction = when (mColorDirection) {
                    TOP_BOTTOM -> GradientDrawable.Orientation.TOP_BOTTOM
                    TR_BL -> GradientDrawable.Orientation.TR_BL
                    RIGHT_LEFT -> GradientDrawable.Orientation.RIGHT_LEFT
                    BR_TL -> GradientDrawable.Orientation.BR_TL
                    BOTTOM_TOP -> GradientDrawable.Orientation.BOTTOM_TOP
                    BL_TR -> GradientDrawable.Orientation.BL_TR
                    LEFT_RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
                    TL_BR -> GradientDrawable.Orientation.TL_BR
                    else -> GradientDrawable.Orientation.LEFT_RIGHT
                }
                mBackground.orientation = direction
                mBackground.colors = intArrayOf(mColorStart, mColorEnd)
                mView.background = mBackground
            } else {
                //背景
                setBgLevel(mBgLevel)
            }
        }
        if (mView is TextView) {
            //跑马灯
            if (mTextMarquee) {
                val textView = mView as TextView
                // Single line, marquee ellipsizing and a repeat limit of -1 make the text scroll
                // without end.
                textView.setSingleLine()
                textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                textView.marqueeRepeatLimit = -1
            }
            //文字
            if (mDisable && mTextColorDisable != COLOR_INVALID) {
                (mView as TextView).setTextColor(mTextColorDisable)
            } else if (!mDisable) {
                if (mTextColorNormal != COLOR_INVALID) {
                    (mView as TextView).setTextColor(mTextColorNormal)
                }
            }
            // Applies compound drawables for the stored direction and level, which by default are
            // LEFT and levelDefault.
            setTextDrawableLevel(mTextDrawableDirection, mTextDrawableLevel)
            // ss_textNormal replaces the text only when it is given.
            if (mTextNormal != null) {
                (mView as TextView).text = mTextNormal
            }
        } else if (mView is ImageView) {
            // setSrcLevel also chooses the disable or selected image, based on the current flags.
            setSrcLevel(mSrcLevel)
            if (mSrcPressed != null) {
                // The listener is added only when a pressed image exists. It shows that image on
                // ACTION_DOWN and restores the level image on ACTION_UP. It returns false so that
                // the view's own touch and click handling still runs.
                mView.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        val imageView = mView as ImageView
                        imageView.setImageDrawable(mSrcPressed)
                    } else if (event.action == MotionEvent.ACTION_UP) setSrcLevel(mSrcLevel)
                    false
                }
            }
        }
    }

    /**
     * Assigns a static hook on RoundShadowDrawableUtil, so the last assignment applies to every
     * instance. It draws a round rect with the same x and y radius.
     */
    private fun setShadow() {
        RoundShadowDrawableUtil.sRoundRectHelper =
            RoundShadowDrawableUtil.RoundRectHelper { canvas, bounds, cornerRadius, paint ->
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
            }
    }

    /** 默认背景颜色 */
    fun setColorNormal(color: Int) {
        // The color is always stored, but it is drawn only while the view is enabled. It is
        // painted onto mBackground whatever the current level.
        mColorNormal = color
        if (!mDisable) {
            setBackgroundColor(color)
        }
    }

    /** 设置disable状态背景颜色 */
    fun setColorDisable(color: Int) {
        // The color is stored, and it is drawn at once only if the view is already disabled.
        mColorDisable = color
        if (mDisable) {
            setBackgroundColor(color)
        }
    }

    /** 设置disable状态文字颜色 */
    fun setTextColorDisable(color: Int) {
        // Assigning the property runs its setter again, which re-applies the disable text color
        // along with clickable, enabled, image and background.
        mTextColorDisable = color
        if (mDisable) isDisable = mDisable
    }

    /** 设置边框颜色 */
    fun setBorderColor(color: Int) {
        // The color is stored even when it can't be drawn, and later deselection or setBorderLevel
        // at level 0 uses it. Drawing it assigns mBackground, replacing any drawable background.
        mBorderColor = color
        if (mBorderWidth > 0 && color != COLOR_INVALID) {
            mBackground.setStroke(mBorderWidth, mBorderColor)
            mView.background = mBackground
        }
    }

    /**
     * Changes are ignored while disabled or when the value is unchanged. After field is updated,
     * the helpers called below see the new value.
     */
    var isSelected = false
        set(selected) {
            if (mDisable || selected == field) return
            field = selected
            mView.isSelected = selected

            // Set when a color or stroke was painted onto mBackground. In that case mBackground
            // wins over the state drawables.
            var isChange = false
            val isText = mView is TextView
            val isImage = mView is ImageView

            if (selected) {//设为selected
                if (mColorSelected != COLOR_INVALID) {
                    mBackground.setColor(mColorSelected)
                    isChange = true
                }
                if (mBorderWidth > 0 && mBorderColorSelected != COLOR_INVALID) {
                    mBackground.setStroke(mBorderWidth, mBorderColorSelected)
                    isChange = true
                }

                if (isText) {//如果为文字
                    if (mTextSelected != null) {
                        (mView as TextView).text = mTextSelected
                    }
                    if (mTextColorSelected != COLOR_INVALID) {
                        (mView as TextView).setTextColor(mTextColorSelected)
                    }
                    // For the default level, setTextDrawableLevel now reads selected as true and
                    // so picks the selected drawable.
                    if (mTextDrawableSelected != null) {
                        setTextDrawableLevel(mTextDrawableDirection, mTextDrawableLevel)
                    }
                } else if (isImage) {
                    if (mSrcSelected != null) {
                        (mView as ImageView).setImageDrawable(mSrcSelected)
                    }
                }
            } else {
                if (mColorNormal != COLOR_INVALID) {
                    mBackground.setColor(mColorNormal)
                    isChange = true
                }
                if (mBorderWidth > 0 && mBorderColor != COLOR_INVALID) {
                    mBackground.setStroke(mBorderWidth, mBorderColor)
                    isChange = true
                }

                if (isText) {
                    if (mTextNormal != null) {
                        (mView as TextView).text = mTextNormal
                    }
                    if (mTextColorNormal != COLOR_INVALID) {
                        (mView as TextView).setTextColor(mTextColorNormal)
                    }
                    // Deselection always refreshes the compound drawables so that the selected one
                    // is removed.
                    setTextDrawableLevel(mTextDrawableDirection, mTextDrawableLevel)
                } else if (isImage) {
                    setSrcLevel(mSrcLevel)
                }
            }

            // Order: a changed mBackground comes first, then the selected drawable, then the level
            // rules. For example, with mColorSelected set, selecting the view shows mBackground
            // even if mBgSelected exists.
            if (isChange) {
                mView.background = mBackground
            } else if (selected && mBgSelected != null) {
                mView.background = mBgSelected
            } else {// Otherwise fall back to the current bgLevel.
                setBgLevel(mBgLevel)
            }
        }

    //是否为不能点击的状态
    var isDisable: Boolean
        get() = mDisable
        set(disable) {
            // Unlike isSelected, this applies even when the value is unchanged, and it leaves the
            // selected flag as it is.
            mDisable = disable
            mView.isClickable = !disable
            mView.isEnabled = !disable
            if (mView is TextView) {
                if (disable && mTextColorDisable != COLOR_INVALID) {
                    (mView as TextView).setTextColor(mTextColorDisable)
                } else if (!disable && mTextColorNormal != COLOR_INVALID) {
                    (mView as TextView).setTextColor(mTextColorNormal)
                }
            }
            if (mView is ImageView) {
                if (mSrcDisable != null) {
                    // The image is refreshed only if a disable image exists. setSrcLevel shows it
                    // while disabled and shows the level image again once enabled.
                    setSrcLevel(mSrcLevel)
                }
            }
            // Re-selects the background so that the disable color or drawable is applied or
            // removed.
            setBgLevel(mBgLevel)
        }

    private fun setBackgroundColor(color: Int) {
        mBackground.setColor(color)
        mView.background = mBackground
    }

    /**
     * A drawable wins over a color. The disabled state takes priority only when a disable color or
     * drawable exists. For example, a selected view with no mBgSelected but with mBgDefault set
     * shows mBgDefault, and mColorSelected is ignored.
     */
    private fun setBgLevel(bgLevel: Int) {
        var background: Drawable? = null
        var bgColor = COLOR_INVALID
        if (mDisable && (mColorDisable != COLOR_INVALID || mBgDisable != null)) {
            background = mBgDisable
            bgColor = mColorDisable
        } else if (bgLevel == levelDefault) {
            // This local copy shadows the property, so it is read once.
            val isSelected = isSelected
            if (isSelected) background = mBgSelected
            if (!isSelected || background == null) background = mBgDefault
            if (isSelected) bgColor = mColorSelected
            if (!isSelected || bgColor == COLOR_INVALID) bgColor = mColorNormal
            // With nothing set at the default level, the background becomes transparent.
            if (background == null && bgColor == COLOR_INVALID) bgColor = 0
        } else if (bgLevel == levelFirst) {
            // Levels one to three have no fallback. If both the drawable and the color are
            // missing, the background stays as it is.
            background = mBgFirst
            bgColor = mColorNormalFirst
        } else if (bgLevel == levelSecond) {
            background = mBgSecond
            bgColor = mColorNormalSecond
        } else if (bgLevel == levelThird) {
            background = mBgThird
            bgColor = mColorNormalThird
        }
        // The level is stored before applying, so an unknown level is still recorded even though
        // nothing changes.
        mBgLevel = bgLevel
        if (background != null) {
            mView.background = background
        } else if (bgColor != COLOR_INVALID) {
            setBackgroundColor(bgColor)
        }
    }

    /**
     * Reached only through Bridge. The level is stored even when no stroke is drawn. Drawing a
     * stroke assigns mBackground, which replaces any drawable background.
     */
    private fun setBorderLevel(borderLevel: Int) {
        var borderColor = COLOR_INVALID
        mBorderLevel = borderLevel
        if (borderLevel == levelDefault) {
            // At the default level, a selected view uses the selected border color if it is set,
            // and the normal one otherwise.
            borderColor = if (isSelected && mBorderColorSelected != COLOR_INVALID) {
                mBorderColorSelected
            } else {
                mBorderColor
            }
        } else if (borderLevel == levelFirst) {
            borderColor = mBorderColorFirst
        } else if (borderLevel == levelSecond) {
            borderColor = mBorderColorSecond
        } else if (borderLevel == levelThird) {
            borderColor = mBorderColorThird
        }
        if (mBorderWidth > 0 && borderColor != COLOR_INVALID) {
            mBackground.setStroke(mBorderWidth, borderColor)
            mView.background = mBackground
        }
    }

    /**
     * Does nothing for a view that is not an ImageView. Unlike setBgLevel, a missing drawable
     * clears the image, because null is passed to setImageDrawable.
     */
    private fun setSrcLevel(srcLevel: Int) {
        val imageView = mView as? ImageView
        if (imageView == null) return
        var drawable: Drawable? = null
        // The disable image is used only when it exists. Otherwise a disabled view shows the image
        // for its level.
        if (mDisable && mSrcDisable != null) {
            drawable = mSrcDisable
        } else if (srcLevel == levelDefault) {
            if (isSelected) {
                drawable = mSrcSelected
                if (drawable == null) drawable = mSrcDefault
            } else {
                drawable = mSrcDefault
            }
        } else if (srcLevel == levelFirst) {
            drawable = mSrcFirst
        } else if (srcLevel == levelSecond) {
            drawable = mSrcSecond
        } else if (srcLevel == levelThird) {
            drawable = mSrcThird
        }
        imageView.setImageDrawable(drawable)
        mSrcLevel = srcLevel
    }

    /**
     * For the default level it picks the selected or default drawable, and for levels one to three
     * the matching one. It then places that drawable by direction, with start and end filling the
     * sides left free.
     */
    private fun setTextDrawableLevel(direction: Int, textDrawableLevel: Int) {
        if (mView is TextView) {
            val tv = mView as TextView
            var dr: Drawable? = null
            if (textDrawableLevel == levelDefault) {
                dr = if (isSelected && mTextDrawableSelected != null) {
                    mTextDrawableSelected
                } else {
                    mTextDrawableDefault
                }
            } else if (textDrawableLevel == levelFirst) {
                dr = mTextDrawableFirst
            } else if (textDrawableLevel == levelSecond) {
                dr = mTextDrawableSecond
            } else if (textDrawableLevel == levelThird) {
                dr = mTextDrawableThird
            }
            // If the level drawable, start and end are all null, the current compound drawables
            // are left as they are, but the direction and level are still stored.
            if (dr != null || mTextDrawableStart != null || mTextDrawableEnd != null) {
                // Example: direction TOP with icon D gives start on the left, D on top and end on
                // the right. Direction LEFT with D null falls back to start.
                val left = if (direction == LEFT && dr != null) dr else mTextDrawableStart
                val top = if (direction == TOP) dr else null
                val right = if (direction == RIGHT && dr != null) dr else mTextDrawableEnd
                val bottom = if (direction == BOTTOM) dr else null

                if (mTextDrawableWidth > 0) {
                    if (mTextDrawableHeight > 0) {
                        // setCompoundDrawables draws only with bounds set, so the level drawable
                        // gets the configured size and start and end get their intrinsic size.
                        dr?.setBounds(0, 0, mTextDrawableWidth, mTextDrawableHeight)
                        mTextDrawableStart?.setBounds(
                            0, 0,
                            mTextDrawableStart?.intrinsicWidth ?: 0,
                            mTextDrawableStart?.intrinsicHeight ?: 0
                        )
                        mTextDrawableEnd?.setBounds(
                            0, 0,
                            mTextDrawableEnd?.intrinsicWidth ?: 0,
                            mTextDrawableEnd?.intrinsicHeight ?: 0
                        )
                        tv.setCompoundDrawables(left, top, right, bottom)
                    } else {
                        // If only the width is set, it is ignored and intrinsic sizes are used.
                        tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
                    }
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
                }
            }
            mTextDrawableDirection = direction
            mTextDrawableLevel = textDrawableLevel
        }
    }

    /**
     * The default methods let a view class expose the helper by overriding helper alone. A null
     * helper turns the setters into no-ops and makes the getters return -1 or false.
     */
    interface Bridge {
        val helper: SuperHelper?

        fun setBgLevel(bgLevel: Int) {
            helper?.setBgLevel(bgLevel)
        }

        fun getBgLevel(): Int = helper?.mBgLevel ?: -1

        fun setBorderLevel(borderLevel: Int) {
            helper?.setBorderLevel(borderLevel)
        }

        fun getBorderLevel(): Int = helper?.mBorderLevel ?: -1

        fun setSrcLevel(srcLevel: Int) {
            helper?.setSrcLevel(srcLevel)
        }

        fun getSrcLevel(): Int = helper?.mSrcLevel ?: -1

        fun setTextDrawableLevel(textDrawableLevel: Int) {
            // Keeps the current direction, so only the level changes.
            val direction = helper?.mTextDrawableDirection ?: LEFT
            helper?.setTextDrawableLevel(direction, textDrawableLevel)
        }

        fun getTextDrawableLevel(): Int = helper?.mTextDrawableLevel ?: -1

        /**
         * Mirrors isSelected. Setting it goes through the helper's setter, so it is ignored while
         * disabled.
         */
        var isSuperSelected: Boolean
            get() = helper?.isSelected ?: false
            set(select) {
                helper?.isSelected = select
            }

        fun setSuperDisable(disable: Boolean) {
            helper?.isDisable = disable
        }

        fun isSuperDisable(): Boolean = helper?.isDisable ?: false

        fun setColorNormal(colorNormal: Int) {
            helper?.setColorNormal(colorNormal)
        }

        fun setBorderColor(borderColor: Int) {
            helper?.setBorderColor(borderColor)
        }

        fun setTextColorDisable(textColor: Int) {
            helper?.setTextColorDisable(textColor)
        }
    }
}
