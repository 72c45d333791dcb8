// Stand-in written for this project; replaces the maker's library of package com.youyi.yychosesdk.SDK.
package com.youyi.yychosesdk.SDK;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks pictures with ACTION_GET_CONTENT through a headless fragment (tag "YYChoseSDK"), copies
 * each chosen Uri into the cache dir and answers with those files.
 */
public class YYChoseSDK {
    private static final String TAG_FRAGMENT = "YYChoseSDK";
    private static final int REQUEST_PICK = 0x5c;
    private final Activity mActivity;

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    private YYChoseSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYChoseSDK getInstance(Activity activity) {
        return new YYChoseSDK(activity);
    }

    public void chosePic(boolean b, int count, OnSelectListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (count > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        ChoseFragment fragment = new ChoseFragment();
        fragment.mIntent = intent;
        fragment.mListener = listener;
        FragmentManager fm = mActivity.getFragmentManager();
        fm.beginTransaction().add(fragment, TAG_FRAGMENT).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public static class ChoseFragment extends Fragment {
        private Intent mIntent;
        private OnSelectListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mIntent == null || mListener == null) {
                finish(null);
                return;
            }
            try {
                startActivityForResult(mIntent, REQUEST_PICK);
            } catch (Exception e) {
                e.printStackTrace();
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                return;
            }
            ArrayList<Photo> photos = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    photos = copyAll(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    photos = null;
                }
            }
            finish(photos);
        }

        private ArrayList<Photo> copyAll(Intent data) throws Exception {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<Photo> photos = new ArrayList<>();
            ContentResolver resolver = getActivity().getContentResolver();
            for (int i = 0; i < uris.size(); i++) {
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uris.get(i)));
                File out = new File(getActivity().getCacheDir(),
                        "yychose_" + System.currentTimeMillis() + "_" + i + "." + (ext == null ? "jpg" : ext));
                InputStream in = resolver.openInputStream(uris.get(i));
                if (in == null) {
                    throw new java.io.IOException("cannot open " + uris.get(i));
                }
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                    os.close();
                }
                photos.add(new Photo(out.getAbsolutePath()));
            }
            return photos;
        }

        private void finish(ArrayList<Photo> photos) {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            OnSelectListener listener = mListener;
            mListener = null;
            if (listener == null) {
                return;
            }
            if (photos != null && !photos.isEmpty()) {
                listener.onResult(photos, false);
            } else {
                listener.onCancel();
            }
        }
    }
}
