/*
 * Shows one selected item (image, title, description and website link) above a four-column grid of
 * related items, and lets the user save the image, email it, send it by SMS or open the website.
 * The "key" extra picks which bundle values fill the screen and which collection feeds the grid.
 * Each time the shown item changes, Picasso loads the image into the view, and a separate
 * DownloadImage task fetches the same URL into saveImageBitmap. The save, email and SMS buttons
 * all read that bitmap, while filename and strWbsite follow the current item for saving and
 * browsing. Saving to external storage first checks runtime permissions; if they were requested,
 * onRequestPermissionsResult finishes the save.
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

import com.zenvovan.Adapters.MoreDetailPageAdapter;
import com.zenvovan.Beans.BeanAcitity;
import com.zenvovan.Beans.BeanDetails;
import com.zenvovan.Beans.BeanEmotions;
import com.zenvovan.Beans.BeanLocation;
import com.zenvovan.Beans.BeanMunchies;
import com.zenvovan.Beans.BeanProducts;
import com.zenvovan.Beans.BeanStashtag;
import com.zenvovan.Beans.CombineBeans;
import com.zenvovan.Beans.DataDetails;
import com.zenvovan.Beans.Icons;
import com.zenvovan.Fragments.BrandsFragment;
import com.zenvovan.Fragments.SettingActivity;
import com.zenvovan.Utils.AppPermissions;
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

public class MoreDetailsActivity extends AppCompatActivity implements View.OnClickListener,MoreDetailPageAdapter.DetailsItemClickListener {
  private ImageView mIvBack, mIvSendMessage, mIvSendEmail, mIvSaveImage, mIvMainImage, mIvSetting;
  private TextView mTvAboutUs, mTvWebsite, mTvMainImageName;
  private RecyclerView recyclerView;
  private MoreDetailPageAdapter mAdapter;
  /**
   * Backing list for the grid. It is cleared and refilled in place, and each change is followed by
   * notifyDataSetChanged so the grid redraws.
   */
  private ArrayList<Icons> iconDetailsList;
  /**
   * mCurrentIcon is the item on display; onItemClicked moves it back into the grid when another
   * item is picked.
   */
  private Icons mLastIcon,mCurrentIcon;
  private DataDetails mDataDetails;
  Bundle mBundle;
  private BeanDetails mBeanDetails;
  /**
   * filename is the current item's title and becomes the saved file's name; strWbsite is what the
   * website button opens; strclientId selects sibling brands in getSubProducts.
   */
  private String filename = "", strWbsite = "", imageUrl = "",strclientId;
  private CombineBeans mCombineBean;
  /**
   * Stays null until a DownloadImage task finishes with a decoded image; the save, email and SMS
   * buttons do nothing while it is null.
   */
  private Bitmap saveImageBitmap;
  private Icons lastIcon;
  private AppPermissions mRuntimePermission;
  /**
   * Id to identify the storage permission request.
   */
  private static final int ALL_REQUEST_CODE = 0;
  /**
   * Permissions required to save images on the device.
   */
  private static final String[] ALL_PERMISSIONS = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE
  };
  /**
   * Holds the item being replaced during a swap in onItemClicked so it can be put back into the
   * grid.
   */
  private Icons mRecentIcon;
  private String emojId;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_more_details);
    // The extras must be read before InitInstances, which branches on them.
    mBundle = getIntent().getExtras();
    InitInstances();
  }

  /**
   * Wires the views and the grid adapter, then fills the screen from the bundle according to its
   * "key" value; a key matching no branch leaves the grid empty and the header blank.
   */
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
    // The grid's size does not depend on its contents, so refilling the list does not force a
    // re-measure of the RecyclerView.
    recyclerView.setHasFixedSize(true);
    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
    recyclerView.setLayoutManager(layoutManager);
    iconDetailsList = new ArrayList<>();
    mAdapter = new MoreDetailPageAdapter( this, iconDetailsList);
     mAdapter.setListener(this);
    recyclerView.setAdapter(mAdapter);
    /**
     * Setting the data according to the previous Bundle.
     */
    if (mBundle.getString("key").equals("Brands")) {
      if (mBundle != null) {
        mDataDetails = (DataDetails) mBundle.getSerializable("data_details");
        lastIcon = (Icons) mBundle.get("bean_name");
        mCurrentIcon = (Icons)mBundle.get("current_icon");
        mTvAboutUs.setText(mBundle.getString ("description"));
        // Falls back to index 0 when no position was passed.
        int position = mBundle.getInt("position", 0);
        mRecentIcon = new Icons();
        Picasso.with( this).load( lastIcon.getUpload_image()).fit().into( mIvMainImage);
        // Picasso only draws the image; this task fetches a second copy as a Bitmap so it can be
        // saved or shared.
        new DownloadImage( lastIcon.getUpload_image()).execute();
        filename = lastIcon.getTitle();
        mTvMainImageName.setText(lastIcon.getTitle());
        strWbsite = lastIcon.getUrl();
        // Removing the shown item keeps it out of the grid; with five icons and position 2, the
        // grid shows the other four.
        mDataDetails.getIconsDetails().remove(position);
        iconDetailsList.clear();
        iconDetailsList.addAll(mDataDetails.getIconsDetails());
        mAdapter.notifyDataSetChanged();
      }

    } else if (mBundle.getString("key").equals("Emotions")) {
      if (mBundle != null) {
        // For the category keys, the shown item comes from "bean_name" and nothing is filled when
        // it is null.
        Icons value = (Icons) mBundle.getSerializable("bean_name");
        if (value != null) {
          mCurrentIcon = value;
          Picasso.with( this).load( value.getUpload_image()).fit().into( mIvMainImage);
          filename = value.getTitle();
          new DownloadImage( value.getUpload_image()).execute();
          mTvMainImageName.setText(value.getTitle());
          mTvAboutUs.setText(value.getDescription());
           imageUrl = value.getUpload_image();
           strWbsite = value.getUrl();
          BeanEmotions beanEmotions = (BeanEmotions) mBundle.getSerializable("all_data");
          iconDetailsList.clear();
          // Only the first data group feeds the grid, so the passed bean needs at least one group.
          iconDetailsList.addAll(beanEmotions.getDataEmotions().get(0).getIconEmotions());
          mAdapter.notifyDataSetChanged();
        }

      }
    } else if (mBundle.getString("key").equals("Products")) {
      if (mBundle != null) {
        Icons value = (Icons) mBundle.getSerializable("bean_name");
        if (value != null) {
          mCurrentIcon = value;
          Picasso.with( this).load( value.getUpload_image()).fit().into( mIvMainImage);
          filename = value.getTitle();
          new DownloadImage( value.getUpload_image()).execute();
          mTvMainImageName.setText(value.getTitle());
          mTvAboutUs.setText(value.getDescription());
           imageUrl = value.getUpload_image();
           strWbsite = value.getUrl();
          BeanProducts beanProducts = (BeanProducts) mBundle.getSerializable("all_data");
          iconDetailsList.clear();
          // Same pattern as the emotions branch, with the grid drawn from the first products
          // group.
          iconDetailsList.addAll(beanProducts.getDataProducts().get(0).getIconsProducts());
          mAdapter.notifyDataSetChanged();
        }
      }
    } else if (mBundle.getString("key").equals("Activity")) {
      if (mBundle != null) {
        Icons value = (Icons) mBundle.getSerializable("bean_name");
        if (value != null) {
          mCurrentIcon = value;
          Picasso.with( this).load( value.getUpload_image()).fit().into( mIvMainImage);
          filename = value.getTitle();
          new DownloadImage( value.getUpload_image()).execute();
          mTvMainImageName.setText(value.getTitle());
          mTvAboutUs.setText(value.getDescription());
           imageUrl = value.getUpload_image();
           strWbsite = value.getUrl();
          BeanAcitity beanActivity = (BeanAcitity) mBundle.getSerializable("all_data");
          iconDetailsList.clear();
          // Same pattern, with the grid drawn from the first activity group.
          iconDetailsList.addAll(beanActivity.getDataActivity().get(0).getIconsActivity());
          mAdapter.notifyDataSetChanged();
        }

      }
    } else if (mBundle.getString("key").equals("Munchies")) {
      if (mBundle != null) {
        Icons value = (Icons) mBundle.getSerializable("bean_name");
        if (value != null) {
          mCurrentIcon = value;
          Picasso.with( this).load( value.getUpload_image()).fit().into( mIvMainImage);
          filename = value.getTitle();
          new DownloadImage( value.getUpload_image()).execute();
          mTvMainImageName.setText(value.getTitle());
          mTvAboutUs.setText(value.getDescription());
           imageUrl = value.getUpload_image();
           strWbsite = value.getUrl();
          // The munchies collection is read from a hyphenated bundle key, unlike the branches
          // above.
          BeanMunchies beanMunchies = (BeanMunchies) mBundle.getSerializable("all-data");
          iconDetailsList.clear();
          iconDetailsList.addAll(beanMunchies.getDataMunchies().get(0).getIconsMunchies());
          mAdapter.notifyDataSetChanged();
        }

      }
    } else if (mBundle.getString("key").equals("Location")) {
      if (mBundle != null) {
        Icons value = (Icons) mBundle.getSerializable("bean_name");
        if (value != null) {
          mCurrentIcon = value;
          Picasso.with( this).load( value.getUpload_image()).fit().into( mIvMainImage);
          filename = value.getTitle();
          new DownloadImage( value.getUpload_image()).execute();
          mTvMainImageName.setText(value.getTitle());
          mTvAboutUs.setText(value.getDescription());
           imageUrl = value.getUpload_image();
           strWbsite = value.getUrl();
          // Also read from the hyphenated key; the grid comes from the first location group.
          BeanLocation beanLocation = (BeanLocation) mBundle.getSerializable("all-data");
          iconDetailsList.clear();
          iconDetailsList.addAll(beanLocation.getDataLocation().get(0).getIconsLocation());
          mAdapter.notifyDataSetChanged();
        }

      }
    } else if (mBundle.getString("key").equals("Stashtag")) {
      if (mBundle != null) {
        Icons value = (Icons) mBundle.getSerializable("bean_name");
        if (value != null) {
          mCurrentIcon = value;
          Picasso.with( this).load( value.getUpload_image()).fit().into( mIvMainImage);
          filename = value.getTitle();
          new DownloadImage( value.getUpload_image()).execute();
          mTvMainImageName.setText(value.getTitle());
          mTvAboutUs.setText(value.getDescription());
           imageUrl = value.getUpload_image();
           strWbsite = value.getUrl();
          // Also read from the hyphenated key; the grid comes from the first stashtag group.
          BeanStashtag beanStashtag = (BeanStashtag) mBundle.getSerializable("all-data");
          iconDetailsList.clear();
          iconDetailsList.addAll(beanStashtag.getDataStashtag().get(0).getIconsStashtag());
          mAdapter.notifyDataSetChanged();
        }

      }
    } else if (mBundle.getString("key").equals("Search")) {
      if (mBundle != null) {
        // A search result fills only the header; the grid stays empty.
        Icons value = (Icons) mBundle.getSerializable("bean_name");
        if (value != null) {
          Picasso.with( this).load( value.getUpload_image()).fit().into( mIvMainImage);
          filename = value.getTitle();
          new DownloadImage( value.getUpload_image()).execute();
          mTvMainImageName.setText(value.getTitle());
          mTvAboutUs.setText(value.getDescription());
           imageUrl = value.getUpload_image();
           strWbsite = value.getUrl();
        }

      }
    }else if (mBundle.getString("key").equals("AllBrands")) {
      if (mBundle != null) {
        // Brand pages pass a CombineBeans. It is turned into an Icons so onItemClicked can later
        // move it into the grid like any other item.
        CombineBeans value = (CombineBeans) mBundle.getSerializable("bean_name");
        mCombineBean = value;
        mCurrentIcon = new Icons(value.getEmojiId(),value.getUpload_image(),value.getName(),"","",value.getDescription(),"","",value.getUrl());
        if (value != null) {
          Picasso.with( this).load( value.getUpload_image()).fit().into( mIvMainImage);
          filename = value.getName();
          mRecentIcon = new Icons();
          new DownloadImage( value.getUpload_image()).execute();
          mTvMainImageName.setText(value.getName());
          mTvAboutUs.setText(value.getDescription());
          strWbsite = value.getUrl();
          strclientId = value.getClientId();
          emojId = value.getEmojiId();
          // getSubProducts reads mCombineBean and strclientId, so both must be assigned before
          // this call.
          ArrayList<Icons> newIcons= getSubProducts();
          iconDetailsList.clear();
          iconDetailsList.addAll(newIcons);
          mAdapter.notifyDataSetChanged();
        }

      }
    }
  }

  /**
   * Scans the static brand list in BrandsFragment and keeps every entry whose client id matches
   * strclientId, copying title, description, URL and image into new Icons. The brand on display is
   * skipped by name. For example, if client c1 owns brands A, B and C and B is shown, the result
   * is [A, C]. Because the match is by name, any other entry with the same name is dropped too.
   * strclientId must be non-null.
   */
  public ArrayList<Icons> getSubProducts(){
    String currentName = mCombineBean.getName();
    ArrayList<Icons> mIconList = new ArrayList<>();
    // Other brands of the same client, excluding the one being shown
    for(int i=0;i<BrandsFragment.mCombineList.size();i++) {
        if(strclientId.equals(BrandsFragment.mCombineList.get(i).getClientId())){
          Icons mIcons = new Icons();
          mIcons.setTitle(BrandsFragment.mCombineList.get(i).getName());
          mIcons.setDescription(BrandsFragment.mCombineList.get(i).getDescription());
          mIcons.setUrl(BrandsFragment.mCombineList.get(i).getUrl());
          mIcons.setUpload_image(BrandsFragment.mCombineList.get(i).getUpload_image());
          if (!BrandsFragment.mCombineList.get(i).getName().equals(currentName))
              mIconList.add(mIcons);
        }
    }
    return mIconList;

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
          finish();
        break;
      case R.id.iv_header_setting:
          Intent intent1 = new Intent( MoreDetailsActivity.this, SettingActivity.class);
        startActivity(intent1);
        break;
      // Saves only once the bitmap has downloaded and the title is non-empty. Without permissions
      // it only asks for them, and the save then runs from onRequestPermissionsResult.
      case R.id.iv_save_image:
        if(saveImageBitmap!=null) {
          if (!filename.equals("")) {
            if(mRuntimePermission.hasPermission(ALL_PERMISSIONS)) {
              storeImage(saveImageBitmap, filename);
            }else {
              mRuntimePermission.requestPermission( MoreDetailsActivity.this, ALL_PERMISSIONS,ALL_REQUEST_CODE);
            }
          }

        }
        break;
      // Writes the bitmap as PNG to images/image.png in the cache dir, replacing the last shared
      // file. FileProvider then turns that path into a content URI that the receiving app can
      // read.
      case R.id.iv_send_email: //send email
        if (saveImageBitmap != null) {
          try {
            File cachePath = new File( MoreDetailsActivity.this.getCacheDir(), "images");
            cachePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
            saveImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
          File imagePath = new File( MoreDetailsActivity.this.getCacheDir(), "images");
          File newFile = new File(imagePath, "image.png");
          Uri contentUri = FileProvider.getUriForFile( MoreDetailsActivity.this, "com.zenvovan.fileprovider", newFile);

          if (contentUri != null) {
            // The mailto SENDTO intent is used only to find apps that handle email. The first
            // match is then targeted directly with ACTION_SEND, so the attached stream is
            // delivered.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","", null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 0);
            // With no email handler, a dialog is shown instead of starting an activity, which
            // would otherwise fail with no receiver.
            if (resolveInfos.size() == 0) {
              new AlertDialog.Builder( MoreDetailsActivity.this).setMessage("NO Email App").setPositiveButton("Ok",null).show();
            }else
            {
              String packageName = resolveInfos.get(0).activityInfo.packageName;
              String name = resolveInfos.get(0).activityInfo.name;
              intent.setAction(Intent.ACTION_SEND);
              intent.setComponent(new ComponentName(packageName, name));
              startActivity(intent);
            }
          }


        }
        break;
      // Reuses the same cache file and content URI as the email path, then shares it as image/png.
      case R.id.iv_send_message: //send sms
          Log.e( "check", "MoreDetail send btn clicked" );
          if(saveImageBitmap!=null) {
            Log.e( "check", "MoreDetail saveImageBitmap != null IF" );
            try {
              Log.e( "check", "MoreDetail send btn TRY" );
              File cachePath = new File( this.getCacheDir(), "images");
              cachePath.mkdirs();
              FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
              saveImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
              stream.close();

            } catch (IOException e) {
              Log.e( "check", "MoreDetail send btn CATCH" );
              e.printStackTrace();
            }
            File imagePath = new File( MoreDetailsActivity.this.getCacheDir(), "images");
            File newFile = new File(imagePath, "image.png");
            Uri contentUri = FileProvider.getUriForFile( this, "com.zenvovan.fileprovider", newFile);


            if (contentUri != null) {
              Log.e( "check", "MoreDetail contentUri != null IF" );
              Intent sendIntent = new Intent(Intent.ACTION_SEND);
              sendIntent.setType("image/png");
              // Telephony.Sms.getDefaultSmsPackage exists from KitKat on. There the intent is
              // pinned to the default SMS app; on older versions any app accepting image/png may
              // receive it.
              if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                sendIntent.setPackage(Telephony.Sms.getDefaultSmsPackage( MoreDetailsActivity.this));
                Log.e("check", "MoreDetail Telephony.Sms.getDefaultSmsPackage");
              }
              sendIntent.putExtra("address", "");
              sendIntent.putExtra("sms_body", "");
              sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
              startActivity(sendIntent);

            }
          }
        break;
      case R.id.tv_website:
          if(strWbsite!=null && !strWbsite.equals("") ) {
            if (!strWbsite.startsWith("http://") && !strWbsite.startsWith("https://")){
              strWbsite = "http://" + strWbsite;
              Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(strWbsite));
              startActivity(browserIntent);
            }
           else{
             Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(strWbsite));
             startActivity(browserIntent);
             }
    }
        break;
    }
  }

  /**
   * Common function to download the Bitmap from the URL.
   */
  public static Bitmap getBitmapFromURL(String src) {
    try {
      URL url = new URL(src);
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      connection.setDoInput(true);
      connection.connect();
      InputStream input = connection.getInputStream();
      Bitmap myBitmap = BitmapFactory.decodeStream(input);
      input.close();
      connection.disconnect();
      return myBitmap;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Function to store an image on local storage of the device.
   */
  private boolean storeImage(Bitmap imageData, String filename) {
    //get path to external storage (SD card)
    String iconsStoragePath = Environment.getExternalStorageDirectory() + "/zenvovan/image/pic";
    File sdIconStorageDir = new File(iconsStoragePath);
    //create storage directories, if they don't exist
    sdIconStorageDir.mkdirs();
    try {
      String filePath = sdIconStorageDir.toString() + "/" + filename+ ".PNG";
      // The title comes from item data, so a title containing path segments such as "../" could
      // leave the folder. Such names are rejected before any file is opened.
      if (!isInsideDirectory(sdIconStorageDir, new File(filePath))) {
        Log.e("TAG", "Error saving image file: invalid file name " + filename);
        return false;
      }
      FileOutputStream fileOutputStream = new FileOutputStream(filePath);
      BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
      imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);
      bos.flush();
      bos.close();
      Toast.makeText( MoreDetailsActivity.this, "Saved in your device", Toast.LENGTH_SHORT).show();
      return true;
    } catch (FileNotFoundException e) {
      Log.e("TAG", "Error saving image file: " + e.getMessage());
      return false;
    } catch (IOException e) {
      Log.e("TAG", "Error saving image file: " + e.getMessage());
      return false;
    }
  }

  /**
   * Checks that the given file resolves to a location inside the given directory.
   */
  private static boolean isInsideDirectory(File directory, File file) throws IOException {
    // The trailing separator stops a sibling folder that shares the prefix from passing. With base
    // "/sdcard/zenvovan/image/pic/", the file "/sdcard/zenvovan/image/pic2/a.PNG" fails, and so
    // does "../a" resolving to "/sdcard/zenvovan/image/a.PNG".
    String basePath = directory.getCanonicalPath() + File.separator;
    return file.getCanonicalPath().startsWith(basePath);
  }

  /**
   * Code to download the image from the URL on the background thread.
   */
  class DownloadImage extends AsyncTask<Void, Void, Bitmap> {
    String url;

    DownloadImage(String url) {
      this.url = url;
    }


    @Override
    protected Bitmap doInBackground(Void... voids) {

      return getBitmapFromURL( url);
    }


    @Override
    protected void onPostExecute(Bitmap bitmap) {
      super.onPostExecute(bitmap);
      // onPostExecute runs on the main thread, so the click handlers read this field on the same
      // thread. A failed download stores null, and the share and save buttons stay inactive.
      saveImageBitmap = bitmap;
      Toast.makeText(MoreDetailsActivity.this, "saved" , Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Swaps the tapped grid item with the one on display. With the grid [A, B, C] showing X, tapping
   * B at position 1 shows B and leaves the grid as [A, C, X]. The removal must use the adapter
   * position before the old item is appended, or the wrong entry would be removed.
   */
  @Override
  public void onItemClicked(Icons iconsDetails, int position) {
    // The current item is saved before it is overwritten, so it can be appended back to the grid
    // below.
    mRecentIcon = mCurrentIcon;
    mCurrentIcon = iconsDetails;
    Picasso.with( this).load(iconsDetails.getUpload_image()).fit().into( mIvMainImage);
    // The earlier bitmap stays in saveImageBitmap until this download finishes.
    new DownloadImage( iconsDetails.getUpload_image()).execute();
    mTvAboutUs.setText(iconsDetails.getDescription());
    mTvMainImageName.setText(iconsDetails.getTitle());
    filename = iconsDetails.getTitle();
    strWbsite = iconsDetails.getUrl();
        iconDetailsList.remove(position);
        iconDetailsList.add(mRecentIcon);
        mAdapter.notifyDataSetChanged();

    }

  /**
   * Function to check for result of permission when permission is granted and denied.
   */

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Copies the int results into a list so contains can detect any single denied permission.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case ALL_REQUEST_CODE:
        List<Integer> permissionResults = new ArrayList<>();
        for (int grantResult : grantResults) {
          permissionResults.add(grantResult);
        }
        if (permissionResults.contains(PackageManager.PERMISSION_DENIED)) {
          Toast.makeText(this, "To store files in your device,grant permission", Toast.LENGTH_SHORT).show();
        }else {
            // Uses whatever bitmap and title are current when the result arrives, which may differ
            // from those at the time of the tap.
            storeImage(saveImageBitmap, filename);
        }
        break;
    }
  }
  }
