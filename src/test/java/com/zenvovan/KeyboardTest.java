/*
 * Drives the image keyboard as the system drives an input method. Host.keyboard creates the
 * service and shows its window. Then show starts input on an Editor, which records committed
 * content and key events, with an EditorInfo listing the image types the editor accepts. Tests tap
 * tabs, grid cells and keys in the input view, running the main looper through Host until a grid
 * shows the expected title and item count. Sending from a detail view commits a GIF or PNG through
 * the file provider when the editor accepts one, and otherwise types the image URL.
 */
package com.zenvovan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Environment;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvovan.keyboard.ImageKeyboard;
import com.zenvovan.keyboard.adapter.EmojiGenericAdapter;
import com.zenvovan.keyboard.data.GenericEmojiBean;
import com.zenvovan.keyboard.views.EmojiDetailView;
import com.zenvovan.keyboard.views.SearchZenvovanView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The image keyboard as Android drives an input method, typing into an editor that
 * names the content types it takes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {

    /**
     * The editor's side of the input connection, keeping what the keyboard sent.
     */
    static class Editor extends BaseInputConnection {
        /**
         * Each content item the keyboard committed, in order; commitContent always returns true,
         * so the keyboard sees each one accepted.
         */
        final List<InputContentInfo> contents = new ArrayList<>();
        /**
         * Key events are recorded here instead of being applied, so they never change text().
         */
        final List<KeyEvent> keys = new ArrayList<>();

        Editor() {
            // A throwaway view; true makes this a full editor, so committed and deleted text
            // change its own editable.
            super(new View(RuntimeEnvironment.getApplication()), true);
        }

        @Override
        public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
            contents.add(info);
            return true;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            keys.add(event);
            return true;
        }

        /**
         * All text the keyboard has committed so far.
         */
        String text() {
            return getEditable().toString();
        }
    }

    /**
     * Replaced by each call to show, so a test that calls show twice works with the second
     * keyboard.
     */
    private ImageKeyboard keyboard;
    /**
     * The decor view of the keyboard's window, under which the tests look up every view.
     */
    private View input;
    private Editor editor;

    @Before
    public void setUp() throws Exception {
        Host.server();
        // These answers live in static fields that outlive a test; clearing them makes each test
        // load brands and emotions from the service again.
        ImageKeyboard.brandCategoryResponse = null;
        ImageKeyboard.emotionsCategoryResponse = null;
    }

    /**
     * Shows the keyboard on an editor that takes the given content types.
     */
    private void show(String... mimeTypes) {
        keyboard = Host.keyboard();
        input = keyboard.getWindow().getWindow().getDecorView();
        EditorInfo info = new EditorInfo();
        info.packageName = "org.example.chat";
        // With no types passed, as in show(), the editor accepts no images and the keyboard falls
        // back to typing a URL.
        EditorInfoCompat.setContentMimeTypes(info, mimeTypes);
        editor = new Editor();
        // Called by reflection as the framework would, binding the editor as the keyboard's input
        // connection before the input view starts.
        ReflectionHelpers.callInstanceMethod(keyboard, "doStartInput", ClassParameter.from(InputConnection.class, editor),
                ClassParameter.from(EditorInfo.class, info), ClassParameter.from(boolean.class, false));
        keyboard.onStartInputView(info, false);
        // The brands panel opens first, with four items.
        awaitPanel("Brands", 4);
    }

    private ViewGroup container(int id) {
        return input.findViewById(id);
    }

    private RecyclerView grid() {
        return container(R.id.viewContainer).findViewById(R.id.rvEmojiGallery);
    }

    private String title() {
        return ((TextView) container(R.id.viewContainer).findViewById(R.id.tvEmojiType)).getText().toString();
    }

    private void awaitPanel(String title, int items) {
        // All three must hold at once, so the wait does not stop on a grid that still shows an
        // earlier panel.
        Host.idleUntil(() -> grid() != null && title.equals(title()) && Host.items(grid()) == items);
        // Asserted again because idleUntil returns false after ten seconds instead of failing.
        assertEquals(title, title());
        assertEquals(items, Host.items(grid()));
    }

    private static int drawableOf(ImageView tab) {
        // The resource id the drawable was created from, so lit and unlit images can be compared
        // by id.
        return shadowOf(tab.getDrawable()).getCreatedFromResId();
    }

    private EmojiDetailView detailView() {
        ViewGroup fullScreen = container(R.id.viewContainerFullScreen);
        // The detail appears only once its view has been added to the full-screen container.
        Host.idleUntil(() -> fullScreen.getChildCount() > 0);
        assertEquals(View.VISIBLE, fullScreen.getVisibility());
        return (EmojiDetailView) fullScreen.getChildAt(0);
    }

    private static void press(KeyboardView view, String label) {
        // Presses the first key whose label equals the text; keys with no label are skipped.
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.label != null && label.contentEquals(key.label)) {
                // The listener is fetched by reflection and given the key's first code and all its
                // codes, as a tap on the view would.
                KeyboardView.OnKeyboardActionListener listener =
                        ReflectionHelpers.callInstanceMethod(view, "getOnKeyboardActionListener");
                listener.onKey(key.codes[0], key.codes);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void eachTabLoadsItsGridOnceAndLightsItself() {
        show();
        assertEquals(R.drawable.brands_on, drawableOf(input.findViewById(R.id.ivEmoji)));
        int[] tabs = {R.id.ivEmojiEmotion, R.id.ivEmojiProduct, R.id.ivEmojiActivites, R.id.ivEmojiMunchies,
                R.id.ivEmojiLocation, R.id.ivEmojiStashTag};
        int[] lit = {R.drawable.emotions_on, R.drawable.products_on, R.drawable.activites_on, R.drawable.munchies_on,
                R.drawable.locations_on, R.drawable.stashtagz_icon_on};
        String[] titles = {"Emotions", "Products", "Activity", "Munchies", "Location", "Stashtag"};
        for (int i = 0; i < tabs.length; i++) {
            input.findViewById(tabs[i]).performClick();
            // Each other category shows three items, and the brands tab turns unlit each time.
            awaitPanel(titles[i], 3);
            assertEquals(lit[i], drawableOf(input.findViewById(tabs[i])));
            assertEquals(R.drawable.brands_off, drawableOf(input.findViewById(R.id.ivEmoji)));
        }
        // no answer can arrive while the main looper stands still
        input.findViewById(R.id.ivEmojiEmotion).performClick();
        assertEquals("kept from the first load", 3, Host.items(grid()));
    }

    @Test
    public void showAllListsEveryClientWithItsIcons() {
        show();
        SwitchCompat showAll = container(R.id.viewContainer).findViewById(R.id.switchAll);
        showAll.setChecked(true);
        // With the switch on, all eleven clients are listed; turning it off returns to the four
        // brands.
        awaitPanel("All Clients", 11);
        showAll.setChecked(false);
        awaitPanel("Brands", 4);
    }

    @Test
    public void aClientWithIconsOpensItsGridAndOneWithoutOpensItsDetail() {
        show();
        // Kept so the wait below can tell when a new adapter replaces it.
        RecyclerView.Adapter<?> brands = grid().getAdapter();
        // Position 0 is a client with icons, so its tap swaps in a new grid; tapping position 0 of
        // that grid, the client itself, opens its detail.
        Host.tap(grid(), 0, R.id.ivEmoji);
        Host.idleUntil(() -> grid().getAdapter() != brands);
        assertEquals("the client, then its three icons", 4, Host.items(grid()));
        Host.tap(grid(), 0, R.id.ivEmoji);
        assertEquals("Organic growers from the valley",
                ((TextView) detailView().findViewById(R.id.tvEmojiDetails)).getText().toString());
        assertBackLeavesNoDetailOnTheStack();

        // A new keyboard shows brands again; position 3 is a client without icons, whose tap opens
        // its detail directly.
        show();
        Host.tap(grid(), 3, R.id.ivEmoji);
        assertEquals("A small hill top dispensary", ((TextView) detailView().findViewById(R.id.tvEmojiDetails)).getText().toString());
        assertBackLeavesNoDetailOnTheStack();
    }

    private void assertBackLeavesNoDetailOnTheStack() {
        EmojiDetailView detail = detailView();
        detail.findViewById(R.id.back).performClick();
        // Back must take the detail off the keyboard's static view stack as well as off the
        // screen.
        assertFalse(ImageKeyboard.getViewStack().contains(detail));
    }

    @Test
    public void aReusedCellWithoutAnImageShowsNone() throws Exception {
        show();
        // One bean with an image URL and one without, bound in turn to the same cell as a recycled
        // view would be.
        GenericEmojiBean withImage = new GenericEmojiBean();
        withImage.setEmojiUrl(Host.server().baseUrl() + "images/pizza.png");
        ArrayList<GenericEmojiBean> beans = new ArrayList<>(Arrays.asList(withImage, new GenericEmojiBean()));
        // The listener ignores taps; the adapter is used only to create and bind a cell.
        EmojiGenericAdapter adapter = new EmojiGenericAdapter(beans, (position, bean) -> { });
        EmojiGenericAdapter.ViewHolder cell = adapter.onCreateViewHolder(grid(), 0);
        ImageView image = cell.itemView.findViewById(R.id.ivEmoji);
        adapter.onBindViewHolder(cell, 0);
        // The image loads asynchronously, so the looper runs until a drawable appears.
        assertTrue(Host.idleUntil(() -> image.getDrawable() != null));
        adapter.onBindViewHolder(cell, 1);
        // Rebinding to the bean without an image must clear the drawable at once, with no looper
        // run in between.
        assertNull(image.getDrawable());
    }

    private EmojiDetailView firstEmotion() {
        input.findViewById(R.id.ivEmojiEmotion).performClick();
        awaitPanel("Emotions", 3);
        Host.tap(grid(), 0, R.id.ivEmoji);
        EmojiDetailView detail = detailView();
        assertEquals("Laughing until it hurts", ((TextView) detail.findViewById(R.id.tvEmojiDetails)).getText().toString());
        return detail;
    }

    private void send(EmojiDetailView detail, int size) {
        ((SeekBar) detail.findViewById(R.id.imageSizeBar)).setProgress(size);
        detail.findViewById(R.id.tvSendEmoji).performClick();
        // About 700 ms of looper time lets the send pass its debounce before the wait for a
        // result.
        Host.idleFor(700);
        // Stops on either a committed item or typed text, so it covers editors with and without
        // images.
        Host.idleUntil(() -> !editor.contents.isEmpty() || !editor.text().isEmpty());
    }

    @Test
    public void sendCommitsAGifWhenTheEditorTakesGifs() throws Exception {
        show("image/gif", "image/png");
        EmojiDetailView detail = firstEmotion();
        // The detail opens at size 1 on a scale of 0 to 4; this test sends size 2.
        assertEquals(1, ((SeekBar) detail.findViewById(R.id.imageSizeBar)).getProgress());
        assertEquals(4, ((SeekBar) detail.findViewById(R.id.imageSizeBar)).getMax());
        send(detail, 2);

        InputContentInfo sent = editor.contents.get(0);
        assertEquals("image/gif", sent.getDescription().getMimeType(0));
        // The GIF is written to zenvovan/output.gif in external storage and offered through the
        // app's file provider under the same path.
        assertEquals("content://com.zenvovan.fileprovider/zenvovan/output.gif", sent.getContentUri().toString());
        BufferedImage gif = ImageIO.read(new File(Environment.getExternalStorageDirectory(), "zenvovan/output.gif"));
        // At size 2 the GIF is 32 pixels wide; its centre is pixel 16,16, and the mask 0xFFFFFF
        // drops alpha so only colour bits count.
        assertEquals(32, gif.getWidth());
        int centre = gif.getRGB(16, 16);
        assertTrue("a coloured image, not a blank one", (centre & 0xFFFFFF) != 0);

        // Back hides and empties the full-screen container and shows the grid again.
        detail.findViewById(R.id.back).performClick();
        assertEquals(View.GONE, container(R.id.viewContainerFullScreen).getVisibility());
        assertEquals(View.VISIBLE, container(R.id.viewContainer).getVisibility());
        assertEquals(0, container(R.id.viewContainerFullScreen).getChildCount());
    }

    @Test
    public void aGifThatCannotBeWrittenSendsThePng() throws Exception {
        File gif = new File(Environment.getExternalStorageDirectory(), "zenvovan/output.gif");
        // A directory where the GIF belongs makes writing the GIF fail; it is made before the
        // keyboard starts.
        assertTrue("a folder in the GIF's place", gif.mkdirs());
        show("image/gif", "image/png");
        send(firstEmotion(), 1);
        // The editor accepts GIFs, yet the failed write falls back to sending the PNG.
        assertEquals("image/png", editor.contents.get(0).getDescription().getMimeType(0));
    }

    @Test
    public void sendCommitsThePngWhenTheEditorTakesOnlyPngs() throws Exception {
        show("image/png");
        // Size 0, to an editor that takes only PNGs.
        send(firstEmotion(), 0);
        InputContentInfo sent = editor.contents.get(0);
        assertEquals("image/png", sent.getDescription().getMimeType(0));
        assertEquals("content://com.zenvovan.fileprovider/zenvovan/send_image.png", sent.getContentUri().toString());
        // The written file must begin with the eight-byte PNG signature.
        byte[] head = new byte[8];
        try (InputStream in = new FileInputStream(new File(Environment.getExternalStorageDirectory(), "zenvovan/send_image.png"))) {
            assertEquals(8, in.read(head));
        }
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, head);
    }

    @Test
    public void anEditorWithoutImagesGetsTheUrlOfTheChosenSize() throws Exception {
        show();
        EmojiDetailView detail = firstEmotion();
        // Size 3 gives the image URL with size=200 appended as a query; size 4, the maximum, gives
        // the bare URL.
        send(detail, 3);
        assertTrue(editor.contents.isEmpty());
        assertEquals(Host.server().baseUrl() + "images/giggles.png?size=200", editor.text());

        // Cleared so the second send's text is compared on its own.
        editor.getEditable().clear();
        send(detail, 4);
        assertEquals(Host.server().baseUrl() + "images/giggles.png", editor.text());
    }

    @Test
    public void theLetterKeyboardTypesShiftsDeletesSendsAndSwitchesToSymbols() {
        show();
        // Opening the letter keyboard hides the emoji grid and lights its toggle.
        input.findViewById(R.id.ivShowKeyboard).performClick();
        KeyboardView letters = input.findViewById(R.id.keyboard);
        assertEquals(View.VISIBLE, letters.getVisibility());
        assertEquals(View.GONE, container(R.id.viewContainer).getVisibility());
        assertEquals(R.drawable.keyboard_on, drawableOf(input.findViewById(R.id.ivShowKeyboard)));

        press(letters, "h");
        press(letters, "i");
        // After SHIFT the layout reports shifted and z is typed as Z.
        press(letters, "SHIFT");
        assertTrue(letters.getKeyboard().isShifted());
        press(letters, "z");
        assertEquals("hiZ", editor.text());
        press(letters, "DEL");
        assertEquals("hi", editor.text());
        // DONE goes out as an enter key event, not as text, so the text stays hi.
        press(letters, "DONE");
        assertEquals(KeyEvent.KEYCODE_ENTER, editor.keys.get(0).getKeyCode());

        // ?123 swaps in the symbols layout on the same view and ABC swaps back; both keep typing
        // into the same editor.
        press(letters, "?123");
        press(letters, "7");
        assertEquals("hi7", editor.text());
        press(letters, "ABC");
        press(letters, "q");
        assertEquals("hi7q", editor.text());
    }

    @Test
    public void theSearchPanelSearchesWithItsOwnKeyboardAndBackShowsBrands() {
        show();
        input.findViewById(R.id.ivSearch).performClick();
        assertEquals(R.drawable.search, drawableOf(input.findViewById(R.id.ivSearch)));
        // The search view takes the full-screen container, and the toggle shows its lit image.
        SearchZenvovanView search = (SearchZenvovanView) container(R.id.viewContainerFullScreen).getChildAt(0);
        KeyboardView keys = search.findViewById(R.id.keyboard);

        // An empty search sends nothing, so after the debounce time the search view is still in
        // place.
        press(keys, "DONE");
        Host.idleFor(300);
        assertEquals("an empty search sends nothing", search, container(R.id.viewContainerFullScreen).getChildAt(0));

        // Typing chilx and then DEL leaves chil in the search field.
        for (String letter : new String[]{"c", "h", "i", "l", "x"}) {
            press(keys, letter);
        }
        press(keys, "DEL");
        assertEquals("chil", ((TextView) search.findViewById(R.id.etSearchZenvovan)).getText().toString());
        press(keys, "DONE");
        // The search for chil gives a panel with one result and hides the full-screen container.
        awaitPanel("Search", 1);
        assertEquals(View.GONE, container(R.id.viewContainerFullScreen).getVisibility());

        input.findViewById(R.id.ivSearch).performClick();
        search = (SearchZenvovanView) container(R.id.viewContainerFullScreen).getChildAt(0);
        Host.idleUntil(() -> true);
        // Back from search returns to the brands panel with four items and its tab lit.
        search.findViewById(R.id.btnBack).performClick();
        awaitPanel("Brands", 4);
        assertEquals(R.drawable.brands_on, drawableOf(input.findViewById(R.id.ivEmoji)));
    }
}
