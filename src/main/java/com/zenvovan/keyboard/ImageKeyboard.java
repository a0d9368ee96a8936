/*
 * An input method that shows tabbed emoji and sticker panels, with a plain QWERTY/symbol keyboard
 * as one more tab, and sends a chosen image to the focused editor. onCreate makes the view stack;
 * onCreateInputView inflates the layout, binds the tab icons and calls initViews, which stores the
 * context and opens the Brands panel. Tab clicks empty the view stack and container and add a
 * fresh EmojiStickersView; search adds a SearchZenvovanView to the full-screen container instead.
 * onStartInputView records whether the current editor accepts PNG or GIF content, and the static
 * doCommitContent reads those flags to send an image or type its URL. Most state is static, so the
 * static methods and getters work only after onCreate and onCreateInputView have run.
 */
package com.zenvovan.keyboard;

import android.app.AppOpsManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v13.view.inputmethod.InputContentInfoCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvovan.R;
import com.zenvovan.keyboard.data.activites.ActivityCategoryResponse;
import com.zenvovan.keyboard.data.brand.BrandCategoryResponse;
import com.zenvovan.keyboard.data.emotions.EmotionsCategoryResponse;
import com.zenvovan.keyboard.data.location.LocationCategoryResponse;
import com.zenvovan.keyboard.data.munchies.MunchiesCategoryResponse;
import com.zenvovan.keyboard.data.products.ProductsCategoryResponse;
import com.zenvovan.keyboard.data.stashtag.StashtagCategoryResponse;
import com.zenvovan.keyboard.utils.AnimatedGifEncoder;
import com.zenvovan.keyboard.views.EmojiStickersView;
import com.zenvovan.keyboard.views.SearchZenvovanView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    private static final String TAG = "ImageKeyboard";
    /**
     * Must equal the authority of the FileProvider the app registers; otherwise getUriForFile
     * throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.zenvovan.fileprovider";
    private static final String MIME_TYPE_PNG = "image/png";
    private static final String MIME_TYPE_GIF = "image/gif";
    private static final String MIME_TYPE_WEBP = "image/webp";
    /**
     * Overwritten on every validatePackageName call, so it holds the package of the editor most
     * recently checked.
     */
    private static String packageName;
    public static ActivityCategoryResponse activityCategoryResponse;
    public static BrandCategoryResponse brandCategoryResponse;
    public static EmotionsCategoryResponse emotionsCategoryResponse;
    public static LocationCategoryResponse locationCategoryResponse;
    public static MunchiesCategoryResponse munchiesCategoryResponse;
    public static ProductsCategoryResponse productsCategoryResponse;
    public static StashtagCategoryResponse stashtagCategoryResponse;
    /**
     * Set in initViews from the inflated layout, whose context is this service because
     * LayoutInflater.from(this) inflated it; that is why the (ImageKeyboard) casts in the static
     * methods succeed. It stays null until onCreateInputView runs.
     */
    private static Context context;
    /**
     * Panels added by loadEmojiViewWithType and loadSearchView, in order; the tab handlers clear
     * it together with viewContainer so that both hold the same panels.
     */
    private static ArrayList<ViewGroup> viewStack;
    private static FrameLayout viewContainer;
    private static FrameLayout viewContainerFullScreen;
    /**
     * Recomputed on every onStartInputView, so they describe the editor that currently has focus.
     */
    private static boolean isValidImePng;
    private static boolean isValidImeGIF;
    /**
     * Made visible in initViews; no code in this class hides it.
     */
    public static ProgressBar progressBar;
    private Keyboard keyboard;
    private KeyboardView keyboardView;
    private boolean caps = false;
    /**
     * Holds a resource ID, R.integer.keyboard_normal or keyboard_symbol, as a state marker
     * compared by identity, not the integer's value; initViews also passes it to Keyboard as the
     * mode ID.
     */
    private int mKeyboardState = R.integer.keyboard_normal;
    private View rootLayout;
    /**
     * ButterKnife's generated binder assigns these directly, which is why they are
     * package-private; they are null until ButterKnife.bind runs in onCreateInputView.
     */
    @BindView(R.id.ivEmoji)
    ImageView ivEmoji;
    @BindView(R.id.ivEmojiEmotion)
    ImageView ivEmojiEmotion;
    @BindView(R.id.ivEmojiProduct)
    ImageView ivEmojiProduct;
    @BindView(R.id.ivEmojiActivites)
    ImageView ivEmojiActivites;
    @BindView(R.id.ivEmojiMunchies)
    ImageView ivEmojiMunchies;
    @BindView(R.id.ivEmojiLocation)
    ImageView ivEmojiLocation;
    @BindView(R.id.ivEmojiStashTag)
    ImageView ivEmojiStashTag;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivShowKeyboard)
    ImageView ivShowKeyboard;
    private EmojiStickersView emojiStickersView;
    private SearchZenvovanView searchZenvovanView;
    private Keyboard symbolKeyboard;

    /**
     * Creates viewStack before any input view exists, because initViews and every tab handler add
     * to it or clear it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        viewStack = new ArrayList<>();
    }

    @Override
    public View onCreateInputView() {
        // Inflating with a null parent leaves the layout detached; the framework attaches the
        // returned view as the input area.
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.keyboard_parent_layout, null);
        // bind butter knife
        ButterKnife.bind(this, layout);
        // Must follow ButterKnife.bind, because initViews ends in enableTab, which sets images on
        // the bound ImageViews.
        initViews(layout);
        return layout;
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        // Returning false keeps the keyboard docked under the app, even in landscape, instead of
        // switching to full-screen extract editing.
        return false;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        // Both checks run each time an editor starts input, so an editor that declares no content
        // MIME types leaves both flags false.
        isValidImePng = isCommitContentSupported(info, MIME_TYPE_PNG);
        isValidImeGIF = isCommitContentSupported(info, MIME_TYPE_GIF);
    }

    /**
     * Returns true only when there is editor info, an open input connection, a package name that
     * validates, and at least one declared content MIME type matching mimeType. With no declared
     * types the array is empty, so the loop never runs and the result is false.
     */
    private boolean isCommitContentSupported(@Nullable EditorInfo editorInfo, @NonNull String mimeType) {
        if (editorInfo == null) {
            return false;
        }
        // Uses the static context cast to this service, so onCreateInputView must already have run
        // initViews.
        final InputConnection ic = ((ImageKeyboard) context).getCurrentInputConnection();
        if (ic == null) {
            return false;
        }

        if (!validatePackageName(editorInfo)) {
            return false;
        }
        final String[] supportedMimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo);
        for (String supportedMimeType : supportedMimeTypes) {
            Log.d("Supported Mimes", supportedMimeType);
            if (ClipDescription.compareMimeTypes(mimeType, supportedMimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the GIF when the editor accepts GIFs and the GIF copy was written; mimeType is then
     * overridden. Otherwise it sends the original file with the caller's mimeType if the editor
     * accepts PNG. If neither is sent, url is typed as plain text.
     */
    public static void doCommitContent(@NonNull String description, @NonNull String mimeType,
                                       @NonNull File file, String url) {
        // Fetched once for the package check and the pre-N_MR1 permission grant; commitContent
        // below fetches the editor info again.
        final EditorInfo editorInfo = ((ImageKeyboard) context).getCurrentInputEditorInfo();

        File fileGif = null;
        try {
            // The GIF is written before anyone knows whether the editor accepts GIFs. On
            // IOException fileGif stays null, and only the PNG path or the URL text is left.
            fileGif = convertToGif(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Validate packageName again just in case.
        if (!validatePackageName(editorInfo)) {
            // Returns without sending anything, not even the URL text.
            return;
        }

        final Uri contentUri;
        final int flag;
        // && binds tighter than ||, so this reads isValidImePng || (isValidImeGIF && fileGif !=
        // null). An editor that accepts only GIF, when conversion failed, gives false, and the URL
        // is typed instead.
        if (isValidImePng || isValidImeGIF && fileGif != null) {
            if (isValidImeGIF && fileGif != null) {
                mimeType = MIME_TYPE_GIF;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentUri = FileProvider.getUriForFile(context, AUTHORITY, fileGif);
                } else {
                    contentUri = Uri.fromFile(fileGif);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(context, AUTHORITY, file);
            } else {
                contentUri = Uri.fromFile(file);
            }

            // From API 25 commitContent itself carries a read grant through this flag; older
            // versions need the explicit grant below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                flag = InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
            } else {
                flag = 0;
                try {
                    // Revokes every existing grant on this URI and then grants read/write to the
                    // current editor's package alone. The output.gif URI stays the same from
                    // commit to commit.
                    context.revokeUriPermission(contentUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    context.grantUriPermission(editorInfo.packageName, contentUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } catch (Exception e) {
                    // A failed grant is only logged; commitContent still runs.
                    Log.e(TAG, "grantUriPermission failed packageName=" + editorInfo.packageName
                            + " contentUri=" + contentUri, e);
                }
            }
            // The ClipDescription uses description as its label with a single MIME type; the null
            // third argument means no link URI.
            final InputContentInfoCompat inputContentInfoCompat =
                    new InputContentInfoCompat(contentUri, new ClipDescription(description,
                            new String[]{mimeType}), null);
            // The boolean result of commitContent is ignored, so an editor that rejects the
            // content gets no fallback text.
            InputConnectionCompat.commitContent(((ImageKeyboard) context).getCurrentInputConnection(),
                    ((ImageKeyboard) context).getCurrentInputEditorInfo(),
                    inputContentInfoCompat, flag, null);
        } else
            doCommitImageUrl(description, url);
    }

    /**
     * Types url as plain text, leaving the cursor just after it (newCursorPosition 1); description
     * plays no part in the result.
     */
    private static void doCommitImageUrl(String description, String url) {
        final InputConnection ic = ((ImageKeyboard) context).getCurrentInputConnection();
        ic.commitText(url, 1);
    }

    /**
     * Checks that the package name the editor reports belongs to the app bound to this input. It
     * accepts the name as-is from API 23; on older versions it compares it with the uid of the
     * current input binding.
     */
    private static boolean validatePackageName(@Nullable EditorInfo editorInfo) {
        if (editorInfo == null) {
            return false;
        }
        // Stored in the static field as a side effect, before any check can fail.
        packageName = editorInfo.packageName;
        if (packageName == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        final InputBinding inputBinding = ((ImageKeyboard) context).getCurrentInputBinding();
        if (inputBinding == null) {
            Log.e(TAG, "inputBinding should not be null here. "
                    + "You are likely to be hitting b.android.com/225029");
            return false;
        }
        // Uid of the app on the other end of the current input connection.
        final int packageUid = inputBinding.getUid();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final AppOpsManager appOpsManager =
                    (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // checkPackage throws SecurityException when the package does not belong to the
                // uid, which turns into false here.
                appOpsManager.checkPackage(packageUid, packageName);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        final PackageManager packageManager = context.getPackageManager();
        // Before KitKat the check is an exact name match against every package that shares the
        // uid.
        final String possiblePackageNames[] = packageManager.getPackagesForUid(packageUid);
        for (final String possiblePackageName : possiblePackageNames) {
            if (packageName.equals(possiblePackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: context is set first because the static helpers depend on it; then the letter
     * keyboard is built and hidden, the emoji container is shown, and Brands is loaded and
     * highlighted as the starting tab.
     */
    private void initViews(View layout) {
        rootLayout = layout;
        context = layout.getContext();
        viewContainer = layout.findViewById(R.id.viewContainer);
        viewContainerFullScreen = layout.findViewById(R.id.viewContainerFullScreen);
        keyboardView = (KeyboardView) layout.findViewById(R.id.keyboard);
        // The third argument is the mode ID, so only rows in the qwerty XML whose keyboardMode
        // matches this value (or that have none) are included.
        keyboard = new Keyboard(this, R.xml.qwerty, mKeyboardState);

        progressBar = layout.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setVisibility(View.GONE);
        viewContainer.setVisibility(View.VISIBLE);

        loadEmojiViewWithType(EmojiType.BRANDS);
        enableTab(EmojiType.BRANDS);

    }

    /**
     * Each category tab repeats one sequence: hide the letter keyboard, show the emoji container,
     * clear viewStack and the container so only the new panel remains, highlight the tab, then
     * load the panel.
     */
    @OnClick(R.id.ivEmoji)
    void onBrandTabClicked(View view) {
        keyboardView.setVisibility(View.GONE);
        viewContainer.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewContainer.removeAllViews();
        enableTab(EmojiType.BRANDS);
        loadEmojiViewWithType(EmojiType.BRANDS);
    }

    /**
     * Same sequence as the Brands tab, for EMOTIONS.
     */
    @OnClick(R.id.ivEmojiEmotion)
    void onEmotionsTabClick() {
        keyboardView.setVisibility(View.GONE);
        viewContainer.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewContainer.removeAllViews();
        enableTab(EmojiType.EMOTIONS);
        loadEmojiViewWithType(EmojiType.EMOTIONS);
    }

    @OnClick(R.id.ivEmojiProduct)
    void onProductTabClick() {
        keyboardView.setVisibility(View.GONE);
        viewContainer.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewContainer.removeAllViews();
        enableTab(EmojiType.PRODUCTS);
        loadEmojiViewWithType(EmojiType.PRODUCTS);
    }

    @OnClick(R.id.ivEmojiActivites)
    void onActivityTabClick() {
        keyboardView.setVisibility(View.GONE);
        viewContainer.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewContainer.removeAllViews();
        enableTab(EmojiType.ACTIVITES);
        loadEmojiViewWithType(EmojiType.ACTIVITES);
    }

    @OnClick(R.id.ivEmojiMunchies)
    void onMunchiesTabClick() {
        keyboardView.setVisibility(View.GONE);
        viewContainer.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewContainer.removeAllViews();
        enableTab(EmojiType.MUNCHIES);
        loadEmojiViewWithType(EmojiType.MUNCHIES);
    }

    @OnClick(R.id.ivEmojiLocation)
    void onLocationTabClick() {
        keyboardView.setVisibility(View.GONE);
        viewContainer.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewContainer.removeAllViews();
        enableTab(EmojiType.LOCATIONS);
        loadEmojiViewWithType(EmojiType.LOCATIONS);
    }

    @OnClick(R.id.ivEmojiStashTag)
    void onStashTabClick() {
        keyboardView.setVisibility(View.GONE);
        viewContainer.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewContainer.removeAllViews();
        enableTab(EmojiType.STASHTAG);
        loadEmojiViewWithType(EmojiType.STASHTAG);
    }

    /**
     * Removes the emoji panels and shows the letter keyboard; no panel is loaded, so viewStack
     * stays empty until another tab is chosen.
     */
    @OnClick(R.id.ivShowKeyboard)
    void onKeyBoardIconClicked() {
        viewStack.clear();
        viewContainer.removeAllViews();
        keyboardView.setVisibility(View.VISIBLE);
        viewContainer.setVisibility(View.GONE);
        enableTab(EmojiType.KEYBOARD);
    }

    @OnClick(R.id.ivSearch)
    void onSearchIconClicked() {
        // viewStack and viewContainer are not cleared here, so the search view is appended after
        // the current panel, and each click adds another search view to the full-screen container.
        viewContainer.setVisibility(View.GONE);
        keyboardView.setVisibility(View.GONE);
        viewContainerFullScreen.setVisibility(View.VISIBLE);
        enableTab(EmojiType.SEARCH);
        loadSearchView();
    }

    /**
     * Sets every icon to its off image, then turns on the one matching type; SUBCATEGORIES matches
     * no branch, so every icon ends off.
     */
    public void enableTab(EmojiType type) {
        turnOffAllTabs();
        if (type == EmojiType.BRANDS)
            ivEmoji.setImageResource(R.drawable.brands_on);
        else if (type == EmojiType.EMOTIONS)
            ivEmojiEmotion.setImageResource(R.drawable.emotions_on);
        else if (type == EmojiType.PRODUCTS)
            ivEmojiProduct.setImageResource(R.drawable.products_on);
        else if (type == EmojiType.ACTIVITES)
            ivEmojiActivites.setImageResource(R.drawable.activites_on);
        else if (type == EmojiType.MUNCHIES)
            ivEmojiMunchies.setImageResource(R.drawable.munchies_on);
        else if (type == EmojiType.LOCATIONS)
            ivEmojiLocation.setImageResource(R.drawable.locations_on);
        else if (type == EmojiType.STASHTAG)
            ivEmojiStashTag.setImageResource(R.drawable.stashtagz_icon_on);
        else if (type == EmojiType.SEARCH)
            ivSearch.setImageResource(R.drawable.search);
        else if (type == EmojiType.KEYBOARD)
            ivShowKeyboard.setImageResource(R.drawable.keyboard_on);
    }

    private void turnOffAllTabs() {
        ivEmoji.setImageResource(R.drawable.brands_off);
        ivEmojiEmotion.setImageResource(R.drawable.emotions_off);
        ivEmojiProduct.setImageResource(R.drawable.products_off);
        ivEmojiActivites.setImageResource(R.drawable.activites_off);
        ivEmojiMunchies.setImageResource(R.drawable.munchies_off);
        ivEmojiLocation.setImageResource(R.drawable.locations_off);
        ivEmojiStashTag.setImageResource(R.drawable.stastagz_icon_off);
        ivSearch.setImageResource(R.drawable.search_off);
        ivShowKeyboard.setImageResource(R.drawable.keyboard_off);
    }

    private void loadSearchView() {
        // Gets this service as a constructor argument along with the layout's context.
        searchZenvovanView = new SearchZenvovanView(rootLayout.getContext(), this);
        viewStack.add(searchZenvovanView);
        // indexOf finds the view just added, so this adds searchZenvovanView itself.
        viewContainerFullScreen.addView(viewStack.get(viewStack.indexOf(searchZenvovanView)));
    }

    /**
     * Builds a new panel for type on every call and appends it to viewStack and viewContainer. The
     * tab handlers clear both first; initViews calls it on an empty container.
     */
    public void loadEmojiViewWithType(EmojiType type) {
        emojiStickersView = new EmojiStickersView(rootLayout.getContext(), type);
        viewStack.add(emojiStickersView);
        viewContainer.addView(viewStack.get(viewStack.indexOf(emojiStickersView)));
    }

    /**
     * Return the static fields as they are: null before onCreate or initViews.
     * NullPointerException is unchecked, so the throws clauses force nothing on callers.
     */
    public static ArrayList<ViewGroup> getViewStack() throws NullPointerException {
        return viewStack;
    }

    public static FrameLayout getViewContainer() throws NullPointerException {
        return viewContainer;
    }

    public static FrameLayout getFullScreenViewContainer() throws NullPointerException {
        return viewContainerFullScreen;
    }

    /**
     * Encodes the decoded bitmap as a single-frame GIF, buffered in memory. It is written to
     * zenvovan/output.gif on external storage. The fixed name means each call overwrites the
     * previous file.
     */
    private static File convertToGif(File file) throws IOException {

        //create gif bytearray
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();
        // The encoder writes into the in-memory stream; the bytes are read only after finish has
        // written the GIF trailer.
        gifEncoder.start(bos);
        gifEncoder.addFrame(BitmapFactory.decodeFile(file.getAbsolutePath()));
        gifEncoder.finish();
        byte[] ba = bos.toByteArray();

        //write gif file
        File dir = new File(Environment.getExternalStorageDirectory(), "zenvovan");
        // The zenvovan directory is not created here; if it is missing, FileOutputStream throws
        // FileNotFoundException, an IOException that doCommitContent catches.
        File gif = new File(dir, "output.gif");
        // try-with-resources closes the stream even when write fails; the exception still reaches
        // the caller.
        try (FileOutputStream fos = new FileOutputStream(gif.getPath())) {
            fos.write(ba);
        }

        return gif;
    }

    @Override
    public void onPress(int primaryCode) {
        // Disabling preview on both press and release means the key popup never appears.
        keyboardView.setPreviewEnabled(false);

    }

    @Override
    public void onRelease(int primaryCode) {
        keyboardView.setPreviewEnabled(false);
    }

    /**
     * Maps key codes from the keyboard XML to edits on the current input connection; any code not
     * handled by a case is typed as a character.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Deletes one character before the cursor and none after it.
                ic.deleteSurroundingText(1, 0);
                break;
            case Keyboard.KEYCODE_SHIFT:
                caps = !caps;
                // Shift is applied to the letter keyboard object even while the symbol layout is
                // on screen.
                keyboard.setShifted(caps);
                keyboardView.invalidateAllKeys();
                break;
            case Keyboard.KEYCODE_DONE:
                // Sends only the ACTION_DOWN event for Enter, with no matching ACTION_UP.
                ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_ENTER));
                break;
            // Toggles between letters and symbols, building the symbol keyboard once and reusing it.
            case Keyboard.KEYCODE_MODE_CHANGE:
                if (keyboardView != null) {
                    if (mKeyboardState == R.integer.keyboard_normal) {
                        if (symbolKeyboard == null) {
                            symbolKeyboard = new Keyboard(this, R.xml.symbols);
                        }
                        keyboardView.setKeyboard(symbolKeyboard);
                        mKeyboardState = R.integer.keyboard_symbol;
                    } else {


                        // Normally not null after initViews; it is rebuilt, without a mode ID,
                        // only if it was never created.
                        if (keyboard == null) {
                            keyboard = new Keyboard(this, R.xml.qwerty);
                        }
                        keyboardView.setKeyboard(keyboard);
                        mKeyboardState = R.integer.keyboard_normal;
                    }
                    // Switching layouts clears the view's shift state and caps with it.
                    keyboardView.setShifted(false);
                    caps = false;
                }
                break;
            default:
                // The int code is cast to char; for example 97 with caps on becomes 'A' and is
                // committed with the cursor placed after it.
                char code = (char) primaryCode;
                if (Character.isLetter(code) && caps) {
                    code = Character.toUpperCase(code);
                }
                ic.commitText(String.valueOf(code), 1);
        }
    }

    /**
     * Multi-character key text and swipe gestures are ignored.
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
     * The tab handlers pass these to EmojiStickersView to pick a category; SEARCH and KEYBOARD
     * only select a highlighted icon, and SUBCATEGORIES has no icon in enableTab.
     */
    public enum EmojiType {
        BRANDS, EMOTIONS, LOCATIONS, MUNCHIES, PRODUCTS, STASHTAG, ACTIVITES, SUBCATEGORIES, SEARCH, KEYBOARD
    }
}
