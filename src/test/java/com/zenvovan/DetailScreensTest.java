/*
 * Robolectric tests, with native graphics, of DetailActivity for a brand and MoreDetailsActivity
 * for an icon. brandDetail() builds the brand intent from a synchronous getBrands call to the test
 * server, in the form the brands page sends. Once awaitDownload sees the "saved" toast, the tests
 * click save, email, message and website. They then check the file under external storage, the
 * share intents and how a refused or late permission is handled. installEmailApp registers a
 * stand-alone mailto handler so the email button can resolve an activity.
 */
package com.zenvovan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvovan.Beans.BeanBrands;
import com.zenvovan.Beans.ClientsBrands;
import com.zenvovan.Beans.Icons;
import com.zenvovan.Fragments.SettingActivity;
import com.zenvovan.Utils.Connection;
import com.zenvovan.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The brand detail and the icon detail: what they show, and saving and sharing the image
 * that they download from the service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailScreensTest {

    /**
     * First four bytes of a PNG file; a saved file's head must match these.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};

    @Before
    public void setUp() throws Exception {
        Host.server();
    }

    private static void grantStorage() {
        // SEND_SMS is granted together with storage, so the message button does not stop at a
        // request when storage is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS);
    }

    /**
     * The extras that the brands page sends for its first client.
     */
    private static Intent brandDetail() throws Exception {
        // Calls the service synchronously and reparses the body's string form with Gson. The first
        // client of the first entry is Green Leaf Co, as the assertions below expect.
        BeanBrands brands = new Gson().fromJson(Connection.getBaseApiServiceInstance().getBrands().execute().body().toString(), BeanBrands.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean_name", brands.getData().get(0).getClients().get(0));
        bundle.putString("key", "Brands");
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtras(bundle);
    }

    private static void awaitDownload() {
        // Each detail screen downloads its image when opened, and the actions are exercised only
        // after this toast.
        assertTrue(Host.idleUntil(() -> "saved".equals(ShadowToast.getTextOfLatestToast())));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static byte[] head(File file) throws Exception {
        // Keeps the first 4 bytes; copyOf pads a shorter file with zeros.
        return Arrays.copyOf(Files.readAllBytes(file.toPath()), 4);
    }

    private static void installEmailApp() {
        // Registers a component that answers ACTION_SENDTO with the mailto scheme, so the package
        // manager finds an email handler.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        try {
            // addIntentFilterForActivity declares a checked exception for an unknown component.
            // Here it is rethrown unchecked, since the line above has just added the component.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void assertSharesTheImage(Intent shared) {
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        Uri image = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through the app's FileProvider as images/image.png, not through the
        // saved file's path.
        assertEquals("content://com.zenvovan.fileprovider/images/image.png", image.toString());
    }

    private static void assertSharesAPng(Intent message) {
        assertSharesTheImage(message);
        assertEquals("image/png", message.getType());
    }

    @Test
    public void theBrandDetailShowsTheClientSavesAndSharesItsLogoAndOpensItsIcons() throws Exception {
        grantStorage();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, brandDetail()).setup().get();
        assertEquals("Green Leaf Co", text(detail, R.id.tv_main_image_name));
        assertEquals("Organic growers from the valley", text(detail, R.id.tv_about_us));
        RecyclerView icons = detail.findViewById(R.id.card_recycler_view);
        Host.idleUntil(() -> Host.items(icons) == 3);
        assertEquals(3, Host.items(icons));
        // Save is clicked only after the download toast, so the image bytes exist to write.
        awaitDownload();

        detail.findViewById(R.id.iv_save_image).performClick();
        // Brand images go under zenvovan/kushimages, named after the client with a .PNG suffix.
        File saved = new File(Environment.getExternalStorageDirectory(), "zenvovan/kushimages/Green Leaf Co.PNG");
        assertArrayEquals(PNG, head(saved));

        detail.findViewById(R.id.iv_send_email).performClick();
        // With no mail app installed, the click shows a dialog with this message instead of
        // starting an activity.
        assertEquals("NO Email App", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        installEmailApp();
        detail.findViewById(R.id.iv_send_email).performClick();
        Intent email = shadowOf(detail).getNextStartedActivity();
        assertSharesTheImage(email);
        // The intent must reach the registered mail package, not just carry the share action.
        assertEquals("org.example.mail", email.getComponent().getPackageName());

        detail.findViewById(R.id.iv_send_message).performClick();
        assertSharesAPng(shadowOf(detail).getNextStartedActivity());

        detail.findViewById(R.id.tv_website).performClick();
        assertEquals(Uri.parse("http://greenleaf.example"), shadowOf(detail).getNextStartedActivity().getData());

        // Tapping brand icon 1 opens MoreDetailsActivity with its Icons bean, and the "Brands" key
        // is carried through.
        Host.tap(icons, 1, R.id.iv_row);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(MoreDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Brands", opened.getStringExtra("key"));
        assertEquals("Leaf Wink", ((Icons) opened.getSerializableExtra("bean_name")).getTitle());
    }

    @Test
    public void aRefusedStoragePermissionSavesNothing() throws Exception {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, brandDetail()).setup().get();
        awaitDownload();
        detail.findViewById(R.id.iv_save_image).performClick();
        // Reads back the permissions the save click asked for and answers every one as denied.
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        detail.onRequestPermissionsResult(0, asked, refused);

        assertEquals("To store files in your device,grant permission", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "zenvovan/kushimages/Green Leaf Co.PNG").exists());
    }

    @Test
    public void theMessageButtonSendsOnceItsPermissionIsGranted() throws Exception {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, brandDetail()).setup().get();
        awaitDownload();
        detail.findViewById(R.id.iv_send_message).performClick();
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        // Granting after the request was recorded makes the result call below answer a request
        // that is still pending.
        grantStorage();
        // new int[n] is all zeros, which equals PERMISSION_GRANTED, so every permission asked for
        // counts as granted.
        detail.onRequestPermissionsResult(shadowOf(detail).getLastRequestedPermission().requestCode, asked, new int[asked.length]);

        assertSharesTheImage(shadowOf(detail).getNextStartedActivity());
        // Sending a message leaves no copy in the brand save folder.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "zenvovan/kushimages/Green Leaf Co.PNG").exists());
    }

    @Test
    public void anUnknownClientOrAnErrorStatusLeavesTheBrandsIconsEmpty() throws Exception {
        Intent known = brandDetail();
        Bundle bundle = new Bundle();
        // A client with only clientId 999, which no brand icons are expected to match.
        bundle.putSerializable("bean_name", new Gson().fromJson("{\"clientId\":\"999\"}", ClientsBrands.class));
        bundle.putString("key", "Brands");
        assertNoIcons(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtras(bundle));
        // The known intent was built against the working base; switching the static base now sends
        // its icon request to the failing path.
        Constants.BASE_URL = Host.server().baseUrl() + "gone/";
        assertNoIcons(known);
    }

    private static void assertNoIcons(Intent brand) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, brand).setup().get();
        // Idles for a fixed amount, because nothing arrives to wait on.
        Host.idleFor(500);
        assertEquals(0, Host.items(detail.findViewById(R.id.card_recycler_view)));
    }

    @Test
    public void theIconDetailSwapsTheTappedIconInAndSavesSharesAndLinksIt() throws Exception {
        grantStorage();
        DetailActivity brand = Robolectric.buildActivity(DetailActivity.class, brandDetail()).setup().get();
        RecyclerView brandIcons = brand.findViewById(R.id.card_recycler_view);
        Host.idleUntil(() -> Host.items(brandIcons) == 3);
        Host.tap(brandIcons, 1, R.id.iv_row);
        MoreDetailsActivity details = Robolectric.buildActivity(MoreDetailsActivity.class,
                shadowOf(brand).getNextStartedActivity()).setup().get();

        assertEquals("Leaf Wink", text(details, R.id.tv_main_image_name));
        assertEquals("A cheeky winking leaf", text(details, R.id.tv_about_us));
        RecyclerView others = details.findViewById(R.id.card_recycler_view);
        // Opening Leaf Wink from the brand's three icons leaves the other two in the list.
        assertEquals(2, Host.items(others));
        Host.tap(others, 0, R.id.iv_row);
        assertEquals("Leaf Wave", text(details, R.id.tv_main_image_name));
        // Leaf Wave moves into the header and Leaf Wink into the list, so the count stays at 2.
        assertEquals(2, Host.items(others));
        Host.idleUntil(() -> others.findViewHolderForAdapterPosition(1) != null);

        awaitDownload();
        details.findViewById(R.id.iv_save_image).performClick();
        // Icon images go under zenvovan/image/pic rather than the brand folder.
        assertArrayEquals(PNG, head(new File(Environment.getExternalStorageDirectory(), "zenvovan/image/pic/Leaf Wave.PNG")));

        installEmailApp();
        details.findViewById(R.id.iv_send_email).performClick();
        assertSharesTheImage(shadowOf(details).getNextStartedActivity());
        details.findViewById(R.id.iv_send_message).performClick();
        assertSharesAPng(shadowOf(details).getNextStartedActivity());
        details.findViewById(R.id.tv_website).performClick();
        assertEquals(Uri.parse("http://greenleaf.example/wave"), shadowOf(details).getNextStartedActivity().getData());
        details.findViewById(R.id.iv_header_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.iv_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void aTitleThatLeavesTheFolderIsNotSaved() throws Exception {
        grantStorage();
        // A title with parent-directory steps, which would point outside the save folder if it
        // were joined as a path.
        Icons escaping = new Icons("1", Host.server().baseUrl() + "images/pizza.png", "../../escape", "1", null,
                "A title with a path in it", null, null, "https://zenvovan.example/escape");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean_name", escaping);
        bundle.putString("key", "Search");
        MoreDetailsActivity details = Robolectric.buildActivity(MoreDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreDetailsActivity.class).putExtras(bundle)).setup().get();
        awaitDownload();

        details.findViewById(R.id.iv_save_image).performClick();

        // zenvovan/image/pic/../../escape.PNG resolves to zenvovan/escape.PNG; no file may appear
        // there and no save toast may show.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "zenvovan/escape.PNG").exists());
        assertNotEquals("Saved in your device", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.tv_website).performClick();
        // The website link still opens even though the save was refused.
        assertEquals(Uri.parse("https://zenvovan.example/escape"), shadowOf(details).getNextStartedActivity().getData());
    }
}
