/*
 * Builds, in code, a row of an input field that takes the remaining width, a clear button and a
 * search button. The search button and the keyboard's search action both call onSearch with the
 * trimmed text; the clear button empties the field, clears the bound adapter and then calls
 * onSearchClear.
 */
package com.drabetro.cloud.askpoliticsaccount.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.xianning.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;

/**
 * A search field with a clear and a search button; clearing the field empties the bound list.
 */
public class AskSearchView extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener {
    private final EditText input;
    private final TextView clearButton;
    private SearchListener listener;
    private BaseRecyclerViewAdapter<?> adapter;

    public AskSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setHint(R.string.search_hint);
        input.setSingleLine();
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(this);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearButton = button(context, R.string.clear);
        // Only the clear button is kept, since onClick treats any other click, including this one,
        // as a search.
        button(context, R.string.search);
    }

    private TextView button(Context context, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        // Padding is given in pixels, not dp.
        button.setPadding(24, 24, 24, 24);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    public void setSearchViewListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter is kept so that a clear can also empty its list.
     */
    public void bindRecyclerView(RecyclerView recyclerView, BaseRecyclerViewAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A null view never matches the clear button, so this takes the search branch;
            // returning true marks the action as handled.
            onClick(null);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view == clearButton) {
            input.setText("");
            if (adapter != null) {
                adapter.clear();
            }
            if (listener != null) {
                listener.onSearchClear();
            }
        } else if (listener != null) {
            // An empty or all-whitespace entry still reaches onSearch, as an empty string.
            listener.onSearch(input.getText().toString().trim());
        }
    }

    public interface SearchListener {
        void onSearch(String keyWord);

        void onSearchCancel();

        void onSearchClear();
    }
}
