/*
 * Draws one rounded box per allowed character over an EditText whose text is the real value, fills
 * the boxes left to right, and highlights the next empty box while focused. init runs from every
 * constructor after super, so XML attributes such as maxLength and inputType are already applied
 * when it reads them. passwordLength sets the length filter and the box count in onDraw, and
 * setPasswordLength changes both together. onSelectionChanged pins the caret to the end, so
 * characters can only be added or removed at the tail.
 */
package com.example.framwork.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 分格输入框（验证码、支付密码）：每个字符一个方框，输入内容仍是普通 EditText 的 getText()。
 * 默认 6 格、只能输数字；布局里写了 android:maxLength 时格数按它。
 * 已输入的格子显示字符，下一个要输入的格子边框用主题的 colorAccent。
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int DEFAULT_LENGTH = 6;

    /**
     * Box count and maximum text length; init and setPasswordLength keep the two equal.
     */
    private int passwordLength = DEFAULT_LENGTH;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Used for every box except the next one to fill while the view has focus.
     */
    private int borderColor = 0xFFDDDDDD;
    /**
     * Read from the theme's colorAccent in init, dark grey when the theme does not define it.
     */
    private int focusBorderColor;
    private float borderRadius;
    private float boxSpacing;

    public PasswordInputView(Context context) {
        super(context);
        init(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Radius, spacing and stroke are given in dp and converted with the density, e.g. at
        // density 3 the spacing is 24 px.
        float density = getResources().getDisplayMetrics().density;
        borderRadius = 4 * density;
        boxSpacing = 8 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1 * density);

        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        focusBorderColor = ta.getColor(0, 0xFF333333);
        ta.recycle();

        // 布局里写了 maxLength 就用它作格数
        for (InputFilter filter : getFilters()) {
            // When several LengthFilters are present, the last positive maximum wins; a zero or
            // negative maximum keeps the default of 6.
            if (filter instanceof InputFilter.LengthFilter) {
                int max = ((InputFilter.LengthFilter) filter).getMax();
                if (max > 0) {
                    passwordLength = max;
                }
            }
        }
        // All existing filters are replaced by this single LengthFilter, so any other filter set
        // in XML is dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        // Only the class bits are compared, so a number input that already carries variations or
        // flags is kept as it is.
        if ((getInputType() & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_NUMBER) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // A text color of 0, fully transparent, falls back to black.
        textPaint.setColor(getCurrentTextColor() == 0 ? Color.BLACK : getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // With no background and no cursor, only the boxes from onDraw are visible, and disabling
        // long click stops long-press actions on the text.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setGravity(Gravity.CENTER);
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    /**
     * onDraw divides the width by this count, so it must be positive.
     */
    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // 光标总在末尾，只能从后往前删
        CharSequence text = getText();
        // A caret placed anywhere but the end, such as after a tap in the middle, is moved back;
        // setSelection calls this method again with the end position, which then reaches super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float half = borderPaint.getStrokeWidth() / 2;
        // Example: 300 px content width, 6 boxes and 24 px spacing give (300 - 120) / 6 = 30 px
        // per slot.
        float boxWidth = (width - boxSpacing * (passwordLength - 1)) / passwordLength;
        // Boxes are square, with a side equal to the slot width or the content height, whichever
        // is smaller, and centered both ways.
        float boxSize = Math.min(boxWidth, height);
        float top = getPaddingTop() + (height - boxSize) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        for (int i = 0; i < passwordLength; i++) {
            float left = getPaddingLeft() + i * (boxWidth + boxSpacing) + (boxWidth - boxSize) / 2f;
            // Insetting by half the stroke keeps the whole border line inside the box.
            rect.set(left + half, top + half, left + boxSize - half, top + boxSize - half);
            // Index length is the next box to fill; when the text is full, no index matches and no
            // box is highlighted.
            borderPaint.setColor(i == length && isFocused() ? focusBorderColor : borderColor);
            canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
            if (i < length) {
                // Subtracting half of ascent plus descent from the center puts the glyph's
                // vertical middle on the box center.
                float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(), baseline, textPaint);
            }
        }
    }
}
