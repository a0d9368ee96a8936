/*
 * Shows one brand passed in through the intent, with its logo, name, description and website, plus
 * a two-column grid of its sub-products loaded from the server. DownloadImage fetches the logo a
 * second time into saveImageBitmap, and the save, email and SMS buttons all work on that bitmap,
 * doing nothing while it is still null. Saving and SMS go through runtime permission checks, whose
 * results come back through onRequestPermissionsResult to resume the chosen action by request
 * code. Tapping a grid item opens MoreDetailsActivity with the tapped icon and the first data
 * entry of the server reply.
 */
package com.zenvovan;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Telephony;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvovan.Adapters.DetailPageAdapter;
import com.zenvovan.Beans.BeanDetails;
import com.zenvovan.Beans.ClientsBrands;
import com.zenvovan.Beans.CombineBeans;
import com.zenvovan.Beans.Icons;
import com.zenvovan.Fragments.SettingActivity;
import com.zenvovan.Utils.AppPermissions;
import com.zenvovan.Utils.BaseApiService;
import com.zenvovan.Utils.Connection;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvBack, mIvSendMessage, mIvSendEmail, mIvSaveImage, mIvMainImage, mIvSetting;
    private TextView mTvAboutUs, mTvWebsite, mTvMainImageName;
    RecyclerView recyclerView;
    private CombineBeans mCombineBean;
    /**
     * Null until DownloadImage finishes, and stays null if the download or decoding fails.
     */
    private Bitmap saveImageBitmap;
    /**
     * Holds the brand name, used as the file name when saving; the save button does nothing while
     * it is empty.
     */
    private String filename = "";

    private String imageUrl = "";

    private String strWbsite;
    private String strclientId;
    private AppPermissions mRuntimePermission;

    private BeanDetails mBeanDetails;

    private String emojId;

    /**
     * Both request codes ask for the same three permissions; only the code tells
     * onRequestPermissionsResult which action to resume.
     */
    private static final int ALL_REQUEST_CODE = 0;
    // the SMS button's request: granted, it sends the message rather than saving the image
    private static final int SMS_REQUEST_CODE = 1;
    private static final String[] ALL_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SEND_SMS,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        InitInstances();
    }

    private void InitInstances() {
        mBeanDetails = new BeanDetails();
        mRuntimePermission = new AppPermissions(this);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvSendMessage = (ImageView) findViewById(R.id.iv_send_message);
        mIvSendEmail = (ImageView) findViewById(R.id.iv_send_email);
        mIvSaveImage = (ImageView) findViewById(R.id.iv_save_image);
        mIvMainImage = (ImageView) findViewById(R.id.iv_main);
        mIvSetting = (ImageView) findViewById(R.id.iv_header_setting);

        mTvAboutUs = (TextView) findViewById(R.id.tv_about_us);
        mTvWebsite = (TextView) findViewById(R.id.tv_website);

        mTvMainImageName = (TextView) findViewById(R.id.tv_main_image_name);

        mIvBack.setOnClickListener(this);
        mIvSendMessage.setOnClickListener(this);
        mIvSendEmail.setOnClickListener(this);
        mIvSaveImage.setOnClickListener(this);
        mTvWebsite.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);


        Bundle bundle = getIntent().getExtras();

        // Only a bundle whose key is "Brands" fills the screen; any other launch leaves the views
        // empty and fetches nothing.
        if (bundle != null && "Brands".equals(bundle.getString("key"))) {
            ClientsBrands clientsBrands = (ClientsBrands) bundle.getSerializable("bean_name");

            if (clientsBrands != null) {

                // Picasso only displays the logo; the bitmap used for saving and sharing comes
                // from the separate DownloadImage fetch two lines below.
                Picasso.with(DetailActivity.this).load(clientsBrands.getLogo()).fit().into(mIvMainImage);
                filename = clientsBrands.getName();
                new DownloadImage(clientsBrands.getLogo()).execute();
                mTvMainImageName.setText(clientsBrands.getName());

                mTvAboutUs.setText(clientsBrands.getDescription());
                strWbsite = clientsBrands.getUrl();

                strclientId = clientsBrands.getClientId();

                // Called after strclientId is set, since the request sends it.
                getSubProductsApi();

            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();

                break;
            case R.id.iv_header_setting:
                Intent intent = new Intent(DetailActivity.this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_save_image:
                // Both checks return quietly, so a click before the download finishes, or for a
                // brand without a name, does nothing.
                if (saveImageBitmap != null) {

                    if (!filename.equals("")) {
                        // When any of the three permissions is missing, the request is made
                        // instead and storeImage runs later from onRequestPermissionsResult.
                        if (mRuntimePermission.hasPermission(ALL_PERMISSIONS)) {
                            storeImage(saveImageBitmap, filename);
                        } else {
                            mRuntimePermission.requestPermission(DetailActivity.this, ALL_PERMISSIONS, ALL_REQUEST_CODE);
                        }
                    }
                }
                break;
            case R.id.iv_send_email:
                if (saveImageBitmap != null) {
                    try {
                        File cachePath = new File(DetailActivity.this.getCacheDir(), "images");
                        cachePath.mkdirs(); // don't forget to make the directory
                        // sendSms writes the same cache file image.png, so each share replaces the
                        // previous image.
                        FileOutputStream stream = new FileOutputStream(cachePath + "/image.png"); // overwrites this image every time
                        saveImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    File imagePath = new File(DetailActivity.this.getCacheDir(), "images");
                    File newFile = new File(imagePath, "image.png");

                    // FileProvider turns the cache file into a content URI that the receiving app
                    // can read. The authority string has to match a provider declared in the app
                    // manifest.
                    Uri contentUri = FileProvider.getUriForFile(DetailActivity.this, "com.zenvovan.fileprovider", newFile);
                    if (contentUri != null) {

                        // A SENDTO intent with a mailto URI resolves only to mail apps, which is
                        // what the query below relies on to list them.
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", "", null));
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Zenvovan");
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                        emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                        final List<ResolveInfo> matches = getPackageManager().queryIntentActivities(emailIntent, 0);

                        if (matches.size() == 0) {
                            new AlertDialog.Builder(this)
                                    .setMessage("NO Email App")
                                    .setPositiveButton("Ok", null)
                                    .show();

                        } else {

                            String className = "";
                            String packageName = "";
                            // The first match is taken with no chooser, so the user cannot pick
                            // among several mail apps.
                            packageName = matches.get(0).activityInfo.packageName;
                            className = matches.get(0).activityInfo.name;
                            // After the lookup the intent becomes a SEND aimed explicitly at that
                            // app, so it carries the EXTRA_STREAM attachment.
                            emailIntent.setAction(Intent.ACTION_SEND);
                            emailIntent.setComponent(new ComponentName(packageName, className));

                            startActivity(emailIntent);
                        }


                    }
                }


                break;

            case R.id.iv_send_message:

                Log.e("check", "Detail send btn clicked");

                // On API 23 and later permissions are granted at runtime. Below that the manifest
                // grant is enough, so sendSms runs at once.
                if (is_SDK_Above23()) {
                    if (mRuntimePermission.hasPermission(ALL_PERMISSIONS)) {
                        Log.e("check", "Detail send msg btn is_SDK_Above23() IF");
                        sendSms();

                    } else {
                        Log.e("check", "Detail send msg btn permission ELSE");
                        // Asks for all three permissions; SMS_REQUEST_CODE makes the result
                        // handler call sendSms rather than storeImage.
                        mRuntimePermission.requestPermission(DetailActivity.this, ALL_PERMISSIONS, SMS_REQUEST_CODE);
                    }
                } else {
                    sendSms();
                    Log.e("check", "Detail send msg btn is_SDK_Above23() ELSE");
                }

                break;
            case R.id.tv_website:
                if (strWbsite != null && !strWbsite.equals("") ) {

                    if (!strWbsite.startsWith("http://") && !strWbsite.startsWith("https://")) {
                        strWbsite = "http://" + strWbsite;
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strWbsite));
                        startActivity(browserIntent);
                        break;
                    }
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strWbsite));
                    startActivity(browserIntent);
                }

                break;

        }

    }

    /**
     * Writes the bitmap to the shared cache file, wraps it in a content URI and sends it as an
     * image/png SEND intent; nothing happens while the bitmap is still null.
     */
    private void sendSms() {

        Log.e("check", "Detail sendSms()");

        if (saveImageBitmap != null) {
            Log.e("check","Detail sendSms()  saveImageBitmap != null");
            try {
                Log.e("check", "Detail sendSms() TRY");
                File cachePath = new File(DetailActivity.this.getCacheDir(), "images");
                cachePath.mkdirs(); // don't forget to make the directory
                FileOutputStream stream = new FileOutputStream(cachePath + "/image.png"); // overwrites this image every time
                saveImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
                Log.e("check", "Detail sendSms() TRY"+saveImageBitmap);
            } catch (IOException e) {
                Log.e("check", "Detail sendSms() CATCH"+e);
                e.printStackTrace();
            }

            File imagePath = new File(DetailActivity.this.getCacheDir(), "images");
            Log.e("check", "Detail sendSms() imagePath"+imagePath);
            File newFile = null;
            if (imagePath != null) {
                newFile = new File(imagePath, "image.png");
                Log.e("check", "Detail sendSms() newFile"+newFile);
            }
            Uri contentUri = null;
            if (newFile != null) {
                contentUri = FileProvider.getUriForFile(DetailActivity.this, "com.zenvovan.fileprovider", newFile);
                Log.e("check", "Detail sendSms() newFile!=null");
            }

                if (contentUri != null) {
                    Log.e("check","Detail contentUri != null IF");

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("image/png");

                    // getDefaultSmsPackage exists from KitKat on and aims the intent at the
                    // default SMS app; a null result clears the package, leaving the intent
                    // unrestricted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        String packageName = Telephony.Sms.getDefaultSmsPackage(DetailActivity.this);
                        sendIntent.setPackage(packageName);
                        Log.e("check", "Detail Telephony.Sms.getDefaultSmsPackage");
                    }

                    // Empty address and body leave both for the user to fill in.
                    sendIntent.putExtra("address", "");
                    sendIntent.putExtra("sms_body", "");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    startActivity(sendIntent);
                    Log.e("check", "Detail send");
                }

        }
    }

    /**
     * Performs a blocking network read, so it has to run off the main thread, as DownloadImage
     * does. It returns null on IOException or when the stream is not decodable image data.
     */
    public static Bitmap getBitmapFromURL(String src) {
        Bitmap myBitmap = null;
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myBitmap;
    }

    /**
     * Runs getBitmapFromURL on a background thread and hands the result back on the main thread,
     * where it becomes saveImageBitmap.
     */
    class DownloadImage extends AsyncTask<Void, Void, Bitmap> {

        String url;

        DownloadImage(String url) {
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            return getBitmapFromURL(url);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            saveImageBitmap = bitmap;

            // Shown whether or not a bitmap arrived.
            Toast.makeText(DetailActivity.this, "saved", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Writes the bitmap as the file name plus ".PNG" into a folder on external storage, creating
     * the folder first. It returns true after writing and false on an I/O error or a rejected
     * name.
     */
    private boolean storeImage(Bitmap imageData, String filename) {
        //get path to external storage (SD card)
        String iconsStoragePath = Environment.getExternalStorageDirectory() + "/zenvovan/kushimages";
        File sdIconStorageDir = new File(iconsStoragePath);

        //create storage directories, if they don't exist
        sdIconStorageDir.mkdirs();


        try {
            File imageFile = new File(sdIconStorageDir, filename + ".PNG");
            // Canonical paths resolve ".." and separators, so a name such as "../x" or "a/b" ends
            // up outside the folder. It then fails this comparison and nothing is written.
            File parentDir = imageFile.getCanonicalFile().getParentFile();
            if (parentDir == null || !parentDir.equals(sdIconStorageDir.getCanonicalFile())) {
                Log.e("check", "Detail Error saving image file: invalid file name");
                return false;
            }

            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);

            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

            //choose another format if PNG doesn't suit you
            imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);

            // Flushing and closing the buffered stream writes its last bytes; closing it also
            // closes the FileOutputStream underneath.
            bos.flush();
            bos.close();

            Toast.makeText(DetailActivity.this, "Saved in your device", Toast.LENGTH_SHORT).show();
            return true;

        } catch (FileNotFoundException e) {
            Log.e("check", " Detail Error saving image file: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.e("check", "Detail Error saving image file: " + e.getMessage());
            return false;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case ALL_REQUEST_CODE:
            case SMS_REQUEST_CODE:

                List<Integer> permissionResults = new ArrayList<>();

                // grantResults is copied into a list only so that contains can look for a denial.
                for (int grantResult : grantResults) {
                    permissionResults.add(grantResult);
                }

                // A single denial blocks both actions. An empty results array contains no denial,
                // so it falls through to the action.
                if (permissionResults.contains(PackageManager.PERMISSION_DENIED)) {
                    Toast.makeText(DetailActivity.this, "To store files in your device,grant permission", Toast.LENGTH_SHORT).show();
                } else if (requestCode == SMS_REQUEST_CODE) {
                    sendSms();
                } else {

                    // The save button only requests permission once saveImageBitmap and filename
                    // are set. Here the action resumes with their current values.
                    storeImage(saveImageBitmap, filename);

                }
                break;
            default:
                break;
        }

    }

    /**
     * Parses the reply with Gson into BeanDetails and passes it to updateUI on the main thread; a
     * failure or an empty body leaves the grid empty.
     */
    public void getSubProductsApi() {
        Log.e("check", "Detail getSubProductsApi ");
        BaseApiService apiService = Connection.getBaseApiServiceInstance();

        Call<JsonObject> call = apiService.getSubProducts(strclientId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("check", " Detail onResponse ");
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                mBeanDetails = gson.fromJson(response.body().toString(), BeanDetails.class);
                updateUI();

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Only the icons of the first data entry are shown; the item listener reads the same first
     * entry when an icon is tapped.
     */
    private void updateUI() {
        // an unknown client answers without data: no icons to show
        if (mBeanDetails.getData() == null || mBeanDetails.getData().isEmpty()) {
            return;
        }
        DetailPageAdapter adapter = new DetailPageAdapter(DetailActivity.this, mBeanDetails.getData().get(0).getIconsDetails());
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);
    }

    DetailPageAdapter.DetailsItemClickListener listener = new DetailPageAdapter.DetailsItemClickListener() {
        @Override
        public void onItemClicked(Icons iconsDetails, int position) {
            // The tapped icon goes in under both "bean_name" and "current_icon". The first data
            // entry, key "Brands" and the position passed by the adapter travel with it to the
            // next screen.
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean_name", iconsDetails);
            bundle.putSerializable("data_details", mBeanDetails.getData().get(0));
            bundle.putString("key", "Brands");
            bundle.putSerializable("current_icon", iconsDetails);
            bundle.putString("description", iconsDetails.getDescription());
            bundle.putInt("position", position);
            Toast.makeText(DetailActivity.this, "" + iconsDetails.getTitle(), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(DetailActivity.this, MoreDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    };

    /**
     * Returns true on API 23 and every later version, not only on versions above 23.
     */
    public boolean is_SDK_Above23(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        else {
            return false;
        }
    }

}
