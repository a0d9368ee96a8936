/*
 * Shows one emoji full-screen inside the keyboard with its description, a size seek bar and a send
 * button, and sends the chosen size into the current app. The GenericEmojiBean constructor
 * inflates the layout and binds the views. It then turns whichever icon type the bean holds into a
 * DetailEmojiWrapper that supplies the description and the 120, 160, 200 and full-size URLs.
 * Moving the seek bar swaps the preview. Pressing send stores the step in sendingSize and has
 * Picasso load that size into a Target, which saves it as a PNG and hands it to
 * ImageKeyboard.doCommitContent. The back button takes this view off ImageKeyboard's view stack
 * and full-screen container.
 */
package com.zenvovan.keyboard.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.zenvovan.R;
import com.zenvovan.keyboard.ImageKeyboard;
import com.zenvovan.keyboard.data.DetailEmojiWrapper;
import com.zenvovan.keyboard.data.GenericEmojiBean;
import com.zenvovan.keyboard.data.activites.ActivityIcon;
import com.zenvovan.keyboard.data.all.AllClientData;
import com.zenvovan.keyboard.data.all.AllEmojiIcons;
import com.zenvovan.keyboard.data.brand.ParcelableClientData;
import com.zenvovan.keyboard.data.emotions.EmotionsIcon;
import com.zenvovan.keyboard.data.location.LocationIcon;
import com.zenvovan.keyboard.data.munchies.MunchiesIcon;
import com.zenvovan.keyboard.data.products.ProductsIcon;
import com.zenvovan.keyboard.data.search.SearchIcons;
import com.zenvovan.keyboard.data.stashtag.StashIcon;
import com.zenvovan.keyboard.data.subcategory.ClientInfoData;
import com.zenvovan.keyboard.data.subcategory.SubCategoryIcons;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class EmojiDetailView extends LinearLayout {

    @BindView(R.id.imageSizeBar)
    SeekBar seekBarImageSize;

    @BindView(R.id.ivEmojiDetail)
    ImageView ivEmojiDetail;

    @BindView(R.id.tvEmojiDetails)
    TextView tvEmojiDetails;

    @BindView(R.id.tvSendEmoji)
    TextView tvSend;

    /**
     * Set once by getEmojiFromCategory, and send clicks do nothing while it is null.
     */
    private DetailEmojiWrapper detailEmojiData;
    // the size step that the running send downloads
    private int sendingSize;
    private Context mContext;
    private GenericEmojiBean detailScreenEmoji;
    private File emojiToSend;

    /**
     * The other constructors never call initView, so only this one inflates the layout and loads
     * the emoji.
     */
    public EmojiDetailView(Context context, GenericEmojiBean emojiBean) {
        super(context);
        detailScreenEmoji = emojiBean;
        mContext = context;
        initView(context);
    }

    public EmojiDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EmojiDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.emoji_detail_view, this);
        // View.inflate with a root returns that root, so view is this object and binding fills the
        // @BindView fields before getEmojiFromCategory uses them.
        ButterKnife.bind(view);
        getEmojiFromCategory();

        // Debounce turns a burst of taps into one send, emitted 500 ms after the last tap.
        // Debounce emits on a background scheduler, so observeOn brings the handler back to the
        // main thread before it touches views.
        RxView.clicks(tvSend)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if(detailEmojiData != null) {
                        // Dims the send label while the image downloads; only onBitmapLoaded sets
                        // the full color again.
                        tvSend.setTextColor(Color.parseColor("#503F51B5"));
                        Log.d("Send", "Send Disabled");
                        int detailImgSize = seekBarImageSize.getProgress();
                        createFileFromSize(detailImgSize);
                    }
                });
    }

    /**
     * Picks the wrapFrom overload for the runtime type of the bean's object, and the first
     * matching instanceof wins. An unmatched type leaves detailEmojiData null.
     */
    private void getEmojiFromCategory() {
        if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof ParcelableClientData) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((ParcelableClientData) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof ActivityIcon) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((ActivityIcon) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof EmotionsIcon) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((EmotionsIcon) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof LocationIcon) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((LocationIcon) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof MunchiesIcon) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((MunchiesIcon) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof ProductsIcon) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((ProductsIcon) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof StashIcon) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((StashIcon) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof SubCategoryIcons) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((SubCategoryIcons) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof ClientInfoData) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((ClientInfoData) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof SearchIcons) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((SearchIcons) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if (detailScreenEmoji.getAnyEmojiTypeObject() instanceof AllClientData) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((AllClientData) detailScreenEmoji.getAnyEmojiTypeObject());
        } else if(detailScreenEmoji.getAnyEmojiTypeObject() instanceof AllEmojiIcons) {
            detailEmojiData = DetailEmojiWrapper.wrapFrom((AllEmojiIcons) detailScreenEmoji.getAnyEmojiTypeObject());
        }

        // Must run after the wrapper is chosen, since loadUI reads the description and URLs from
        // it.
        loadUI();
    }

    private void loadUI() {
        tvEmojiDetails.setText(detailEmojiData.getDescription());
        Picasso.with(mContext).load(detailEmojiData.getUploadUrl120()).into(ivEmojiDetail);
        // Starts at step 1, matching the 120 image loaded above. The listener is attached
        // afterwards, so this call does not reload the image.
        seekBarImageSize.setProgress(1);

        seekBarImageSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Steps 0 and 1 preview the 120 image, 2 the 160, 3 the 200 and 4 the full upload.
                // Any other step keeps the current image.
                if (progress == 4) {
                    Picasso.with(mContext).load(detailEmojiData.getUploadUrl()).into(ivEmojiDetail);
                } else if(progress == 1){
                    Picasso.with(mContext).load(detailEmojiData.getUploadUrl120()).into(ivEmojiDetail);
                } else if(progress == 2) {
                    Picasso.with(mContext).load(detailEmojiData.getUploadUrl160()).into(ivEmojiDetail);
                } else if(progress == 3){
                    Picasso.with(mContext).load(detailEmojiData.getUploadUrl200()).into(ivEmojiDetail);
                } else if(progress == 0) {
                    Picasso.with(mContext).load(detailEmojiData.getUploadUrl120()).into(ivEmojiDetail);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Kept in a field because Picasso holds Targets only weakly, and a Target with no other
     * reference could be collected before the download ends.
     */
    Target downloadingTargetedEmoji = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Each send overwrites the same zenvovan/send_image.png in external storage, so only
            // the latest image is kept there.
            File dir = new File(Environment.getExternalStorageDirectory(), "zenvovan");
            dir.mkdirs();
            File file = getFileForResource(mContext, bitmap, dir, "send_image.png");
            String emojiUrl = "";

            // The size that was downloaded, even when the seek bar moved since.
            int detailImgSize = sendingSize;
            // Uses the same step-to-URL mapping as createFileFromSize, so the URL passed on
            // matches the saved bitmap. For example, sendingSize 3 gives the 200 URL.
            if(detailImgSize == 0 || detailImgSize == 1) {
                emojiUrl = detailEmojiData.getUploadUrl120();
            } else if(detailImgSize == 2) {
                emojiUrl = detailEmojiData.getUploadUrl160();
            } else if(detailImgSize == 3) {
                emojiUrl = detailEmojiData.getUploadUrl200();
            } else {
                emojiUrl = detailEmojiData.getUploadUrl();
            }

            // file is null here if getFileForResource could not write the PNG.
            ImageKeyboard.doCommitContent("Emoji", "image/png", file, emojiUrl);
            tvSend.setTextColor(Color.parseColor("#3F51B5"));

            Log.d("Send", "Send Enabled");
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    @OnClick(R.id.back)
    void backPressed() {
        // The contains check keeps indexOf from yielding -1 for the removal.
        if (ImageKeyboard.getViewStack().contains(this)) {
            ImageKeyboard.getViewStack().remove(ImageKeyboard.getViewStack().indexOf(this));
        }
        // Removes the first child of the full-screen container, hides that container and shows the
        // regular view container again.
        ImageKeyboard.getFullScreenViewContainer().removeViewAt(0);
        ImageKeyboard.getFullScreenViewContainer().setVisibility(GONE);
        ImageKeyboard.getViewContainer().setVisibility(VISIBLE);
    }

    /**
     * Steps 0 and 1 download the 120 image, 2 the 160, 3 the 200, and any other step the full
     * upload. The result goes to downloadingTargetedEmoji rather than the preview.
     */
    private void createFileFromSize(int detailImgSize) {
        sendingSize = detailImgSize;
        if(detailImgSize == 0 || detailImgSize == 1) {
            Picasso.with(mContext).load(detailEmojiData.getUploadUrl120()).into(downloadingTargetedEmoji);
        } else if(detailImgSize == 2) {
            Picasso.with(mContext).load(detailEmojiData.getUploadUrl160()).into(downloadingTargetedEmoji);
        } else if(detailImgSize == 3) {
            Picasso.with(mContext).load(detailEmojiData.getUploadUrl200()).into(downloadingTargetedEmoji);
        } else {
            Picasso.with(mContext).load(detailEmojiData.getUploadUrl()).into(downloadingTargetedEmoji);
        }
    }

    /**
     * Writes the bitmap as PNG to rootDir/fileName and returns that file. The quality argument has
     * no effect for PNG. The return in the finally block means a failed flush or close also gives
     * null, even after a successful compress.
     */
    private File getFileForResource(
            @NonNull Context context, Bitmap bitmap, @NonNull File rootDir, @NonNull String fileName) {
        File file = new File(rootDir, fileName);
        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }
}
