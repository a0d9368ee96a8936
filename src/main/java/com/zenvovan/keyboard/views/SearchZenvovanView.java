/*
 * Full-screen search panel for the image keyboard. An on-screen KeyboardView types into an
 * EditText through the field's own InputConnection and mirrors each typed character into a
 * StringBuilder. Pressing DONE with non-empty text sends that text to the search API on an IO
 * thread, with results handled on the main thread; a progress overlay shows and the field is
 * disabled while the request runs. A result, or the back button, takes this view out of the
 * ImageKeyboard full-screen container and view stack and puts a new EmojiStickersView into the
 * regular container. Only the constructor taking an ImageKeyboard inflates the layout and sets up
 * the API and the text buffer.
 */
package com.zenvovan.keyboard.views;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvovan.R;
import com.zenvovan.Utils.Connection;
import com.zenvovan.keyboard.ImageKeyboard;
import com.zenvovan.keyboard.data.search.SearchEmojiResponse;
import com.zenvovan.keyboard.network.IApiMethods;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class SearchZenvovanView extends LinearLayout implements KeyboardView.OnKeyboardActionListener{
    @BindView(R.id.keyboard)
    KeyboardView searchKeyboard;

    @BindView(R.id.progressContainer)
    FrameLayout progressContainer;
    @BindView(R.id.etSearchZenvovan)
    EditText etSearch;
    Observable<SearchEmojiResponse> searchEmojiResponseObservable;
    /**
     * Holds the latest search subscription so onDetachedFromWindow can dispose it.
     */
    private Disposable searchResponseDisposable;
    /**
     * Toggled by the SHIFT key; when true, letter keys are committed in upper case.
     */
    private boolean caps = false;
    private Keyboard keyboard;
    /**
     * Taken from etSearch, so committed keys and deletes edit the search field directly.
     */
    private InputConnection inputConnection;
    private ImageKeyboard imageKeyboard;
    private IApiMethods iApiMethods;
    /**
     * The query text, built from the keys as they are pressed rather than read back from the
     * field.
     */
    private StringBuilder searchText;

    public SearchZenvovanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchZenvovanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchZenvovanView(Context context, ImageKeyboard keyboardInstance) {
        super(context);
        imageKeyboard = keyboardInstance;
        initView(context);
        iApiMethods= Connection.getIApiMethodsInstance();
        searchText=new StringBuilder();
    }

    /**
     * Inflating with this view as root returns this view, so the bind call fills this view's
     * annotated fields. The layout must exist before the keyboard and field are touched.
     */
    private void initView(Context context) {
        View view = inflate(context, R.layout.emoji_search_view, this);
        ButterKnife.bind(view);
        keyboard = new Keyboard(context, R.xml.search_keyboard);
        searchKeyboard.setKeyboard(keyboard);
        searchKeyboard.setOnKeyboardActionListener(this);
        etSearch.requestFocus();
        // The connection comes from etSearch itself, so this panel's keys reach the field without
        // going through the system input method.
        setInputConnection(etSearch.onCreateInputConnection(new EditorInfo()));
    }

    private void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    /**
     * Clears the whole view stack and regular container, then restores a fresh BRANDS sticker view
     * and enables its tab.
     */
    @OnClick(R.id.btnBack)
    void onBackPressed() {
        ImageKeyboard.getViewStack().remove(this);
        ImageKeyboard.getFullScreenViewContainer().removeView(this);

        // Show the regular container again and hide the full screen one
        ImageKeyboard.getViewContainer().setVisibility(View.VISIBLE);
        ImageKeyboard.getFullScreenViewContainer().setVisibility(View.GONE);

        // We don't need these anymore
        ImageKeyboard.getViewStack().clear();
        ImageKeyboard.getViewContainer().removeAllViews();

        EmojiStickersView emojiStickersView = new EmojiStickersView(getContext(), ImageKeyboard.EmojiType.BRANDS);
        ImageKeyboard.getViewStack().add(emojiStickersView);
        ImageKeyboard.getViewContainer().addView(emojiStickersView);
        ((ImageKeyboard) getContext()).enableTab(ImageKeyboard.EmojiType.BRANDS);

    }

    @Override
    public void onPress(int primaryCode) {
        // Previews are switched off on both press and release, so key popups never appear.
        searchKeyboard.setPreviewEnabled(false);
    }

    @Override
    public void onRelease(int primaryCode) {
        searchKeyboard.setPreviewEnabled(false);
    }

    @Override
    public void onKey(int primaryCode, int[] ints) {
        char code;
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Removes the character before the cursor in the field, then drops the last
                // buffered character; the length check keeps an empty buffer from throwing.
                // Example: "cat" becomes "ca".
                inputConnection.deleteSurroundingText(1, 0);
                if(searchText!=null && searchText.length()>0){
                    searchText.deleteCharAt(searchText.toString().length()-1);
                }
                break;
            case Keyboard.KEYCODE_SHIFT:
                // Flips caps, sets the keyboard's shifted state, and redraws all keys so their
                // labels match.
                caps = !caps;
                keyboard.setShifted(caps);
                searchKeyboard.invalidateAllKeys();
                break;
            case Keyboard.KEYCODE_DONE:
                 // Only an ENTER key-down is sent to the field, with no matching key-up.
                 inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                // Run the search once the user is done typing
                if(searchText.length()>0){
                    searchZenvovan(searchText.toString());
                }
                break;
            default:
                // The key code is taken as the character. Example: code 97 gives 'a', and with
                // caps on it becomes 'A'. The character goes into both the buffer and the field,
                // with the cursor placed after it.
                code = (char) primaryCode;
                if (Character.isLetter(code) && caps) code = Character.toUpperCase(code);
                searchText.append((String.valueOf(code)));
                inputConnection.commitText(String.valueOf(code), 1);
                break;
        }
    }

    /**
     * Multi-character key output and swipe gestures are ignored.
     */
    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * Starts a new request for each call and stores the observable in a field. A later call
     * replaces both the observable and the stored disposable.
     */
    private void searchZenvovan(String searchText){
        Log.d("Search Result", searchText);
        searchEmojiResponseObservable = iApiMethods.getSearchedItem(searchText);
        // The request runs on the IO scheduler, and its callbacks are delivered on the main thread
        // so they can update the views.
        searchEmojiResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<SearchEmojiResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searchResponseDisposable = d;
                        // Shows the progress overlay and locks the field until a response or an
                        // error arrives.
                        progressContainer.setVisibility(View.VISIBLE);
                        etSearch.setEnabled(false);
                    }
                    @Override
                    public void onNext(SearchEmojiResponse searchEmojiResponse) {
                        // Each emitted response restores the field and hides the overlay before
                        // switching to the results view.
                        progressContainer.setVisibility(View.GONE);
                        etSearch.setEnabled(true);
                        renderSearchResult(searchEmojiResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressContainer.setVisibility(View.GONE);
                        etSearch.setEnabled(true);
                        // Only HTTP failures log their status code. Any error hides the overlay
                        // and re-enables the field, and this view stays on screen.
                        if (e instanceof HttpException) {
                            HttpException response = (HttpException) e;
                            int code = response.code();
                            Log.e("Brand Error Occurred", code + "");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike the back path, this leaves earlier view-stack entries in place; only this view and
     * the regular container's children are removed.
     */
    private void renderSearchResult(SearchEmojiResponse searchEmojiResponse) {
        ImageKeyboard.getViewStack().remove(this);
        ImageKeyboard.getFullScreenViewContainer().removeView(this);
        ImageKeyboard.getViewContainer().removeAllViews();

        // Show the regular container again and hide the full screen one
        ImageKeyboard.getViewContainer().setVisibility(View.VISIBLE);
        ImageKeyboard.getFullScreenViewContainer().setVisibility(View.GONE);
        // The response is handed to a SEARCH-type sticker view, which is pushed onto the stack and
        // shown.
        EmojiStickersView emojiStickersView = new EmojiStickersView(getContext(), ImageKeyboard.EmojiType.SEARCH, searchEmojiResponse);
        ImageKeyboard.getViewStack().add(emojiStickersView);
        ImageKeyboard.getViewContainer().addView(emojiStickersView);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing cancels a request still running, so its callbacks do not touch a detached
        // view.
        if (searchResponseDisposable != null) {
            searchResponseDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }
}
