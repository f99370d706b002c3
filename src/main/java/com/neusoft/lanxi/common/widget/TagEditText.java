/*
 * Every text change runs parse on the whole text. parse splits it into tags and the text still
 * pending after the last separator. update then removes duplicates, rebuilds the text as coloured
 * tags each followed by an ASCII comma, stores the tags, and rewrites the field only when the text
 * differs. addTag and removeTag also go through update and keep the current pending text. The
 * updating flag stops the rewrite from triggering parse again.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.neusoft.lanxi.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 带标签的输入框：文字以“标签,标签,”的形式保存，每个标签以逗号结束并带底色；
 * 输入逗号（中英文）或回车即把前面的文字变成标签，删掉标签后的逗号即把它变回普通文字。
 * 标签变化时通知 onTagsChanged，每次编辑后以 onEditingFinished 报告文字总长，重复的标签以 onEditingWarn 提示。
 */
public class TagEditText extends EditText {

    /**
     * ASCII comma, full-width comma and newline are treated alike when parsing, but update writes
     * every tag back with an ASCII comma.
     */
    private static final String SEPARATORS = ",，\n";
    /**
     * Current tags in order without duplicates. Only update changes this list.
     */
    private final List<String> tags = new ArrayList<String>();
    private TagsEditListener listener;
    /**
     * True only while update calls setText.
     */
    private boolean updating;

    public TagEditText(Context context) {
        this(context, null);
    }

    public TagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipping the change made by update itself prevents an endless loop of parse,
                // update, setText.
                if (!updating) {
                    parse(s.toString());
                }
            }
        });
    }

    public void setTagsListener(TagsEditListener listener) {
        this.listener = listener;
    }

    public void addTag(String tag) {
        // Blank or null input is ignored. A duplicate is dropped later in update with a warning.
        if (tag == null || tag.trim().length() == 0) {
            return;
        }
        List<String> next = new ArrayList<String>(tags);
        next.add(tag.trim());
        // The text after the last separator is passed on so a half-typed tag survives the rewrite.
        update(next, pending(getText().toString()));
    }

    public void removeTag(String tag) {
        List<String> next = new ArrayList<String>(tags);
        // Only an exact match of the trimmed text is removed. If there is none, nothing is
        // rewritten or reported.
        if (tag != null && next.remove(tag.trim())) {
            update(next, pending(getText().toString()));
        }
    }

    /**
     * 最后一个分隔符之后、尚未成为标签的文字
     */
    private static String pending(String text) {
        // Keeps the index of the last separator. For example, "a,b,cd" gives "cd", and text with
        // no separator is returned whole.
        int end = -1;
        for (int i = 0; i < text.length(); i++) {
            if (SEPARATORS.indexOf(text.charAt(i)) >= 0) {
                end = i;
            }
        }
        return text.substring(end + 1);
    }

    private void parse(String text) {
        List<String> next = new ArrayList<String>();
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (SEPARATORS.indexOf(c) >= 0) {
                // Blank tokens, for example between two commas, are dropped. For example, "a,
                // b,,c" gives tags [a, b] and pending text "c".
                if (token.toString().trim().length() > 0) {
                    next.add(token.toString().trim());
                }
                token.setLength(0);
            } else {
                token.append(c);
            }
        }
        // The trailing token is kept as it is, spaces included, because the user may still be
        // typing it.
        update(next, token.toString());
    }

    /**
     * 去掉重复的标签，重写文字，并通知监听
     */
    private void update(List<String> next, String pending) {
        List<String> unique = new ArrayList<String>();
        for (String tag : next) {
            // The first occurrence is kept, and each later duplicate raises its own warning.
            if (unique.contains(tag)) {
                if (listener != null) {
                    listener.onEditingWarn(getResources().getString(R.string.tag_exists));
                }
            } else {
                unique.add(tag);
            }
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String tag : unique) {
            int start = text.length();
            text.append(tag);
            // The span covers only the tag text, not its comma, and it is exclusive, so text typed
            // next to a tag is not coloured.
            text.setSpan(new BackgroundColorSpan(0x3348C9EF), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(',');
        }
        text.append(pending);
        // Compared before tags is overwritten, so the callbacks below know whether the set
        // changed.
        boolean changed = !unique.equals(tags);
        tags.clear();
        tags.addAll(unique);
        // The text is rewritten only if it differs or the tags changed. For example, a full-width
        // comma is replaced, spaces are trimmed, or a duplicate is dropped.
        if (!text.toString().equals(getText().toString()) || changed) {
            updating = true;
            // The cursor keeps its distance from the end. For example, "x ,y" with the cursor at
            // the end becomes "x,y" with the cursor at 3. Math.max stops it going below 0 when the
            // text shrinks by more than that distance.
            int fromEnd = getText().length() - getSelectionEnd();
            setText(text);
            setSelection(Math.max(0, text.length() - fromEnd));
            updating = false;
        }
        if (listener != null) {
            if (changed) {
                listener.onTagsChanged(new ArrayList<String>(tags));
            }
            // Reported after every update, even when nothing changed, using the length after any
            // rewrite.
            listener.onEditingFinished(getText().length());
        }
    }

    public interface TagsEditListener {
        void onTagsChanged(Collection<String> tags);

        void onEditingFinished(int inputCount);

        void onEditingWarn(String message);
    }
}
