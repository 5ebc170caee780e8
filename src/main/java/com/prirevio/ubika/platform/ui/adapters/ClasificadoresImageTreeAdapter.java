/*
 * Extends the classifier tree adapter to show each classifier's small icon in its row, fetched
 * asynchronously through ImageService. When a row is bound, its ImageView is cleared and tagged
 * with the requested URL. Downloaded bytes are decoded and the result is posted to the main
 * thread, where the tag check lets a recycled row keep only its latest icon.
 */
package com.prirevio.ubika.platform.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.prirevio.core.dto.GetImageAsyncVo;
import com.prirevio.core.dto.IImageRequest;
import com.prirevio.ubika.core.services.ImageService;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.ui.components.treeview.TreeStateManager;
import com.prirevio.util.ui.tree.Model;
import com.prirevio.util.ui.tree.ModelNode;

import java.util.HashSet;

public class ClasificadoresImageTreeAdapter extends ClasificadoresTreeAdapter {
    /**
     * Main-thread handler that applies decoded bitmaps, since the image callback may arrive on
     * another thread.
     */
    private Handler uiThread;
    private ImageService imageService;

    public ClasificadoresImageTreeAdapter(Context context, Model clasificadoresTreeModel) {
        super(context, clasificadoresTreeModel);
        this.uiThread = new Handler(context.getMainLooper());
        this.imageService = new ImageService();
    }

    public ClasificadoresImageTreeAdapter(Context context,
                                          Model clasificadoresTreeModel, HashSet<ModelNode> selected,
                                          HashSet<ModelNode> expanded) {
        super(context, clasificadoresTreeModel, selected, expanded);
        this.uiThread = new Handler(context.getMainLooper());
        this.imageService = new ImageService();
    }

    private void updateImage(final ImageView imageView, final String urlImage) {
        // Clearing first stops a recycled row from showing the previous node's icon while the new
        // one loads. A null URL leaves the row with no icon.
        imageView.setImageDrawable(null);
        // The tag records the latest URL requested for this view and is the value the posted check
        // compares against.
        imageView.setTag(R.id.image, urlImage);
        if (urlImage == null) return;
        final GetImageAsyncVo vo = new GetImageAsyncVo(urlImage, new IImageRequest() {
            @Override
            public void setImage(int id, String url, byte[] bytes, boolean success) {
                // A failed fetch does nothing, so the row keeps the empty image set above.
                if (success) {
                    // Decoding happens in the callback before posting, so only the finished bitmap
                    // reaches the main thread.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    uiThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap is applied only if the row still shows the node whose
                            // icon was requested.
                            if (urlImage.equals(imageView.getTag(R.id.image))) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        });
        this.imageService.getImage(vo);
    }

    @Override
    protected void updateClasificadorView(final View row, ClasificadorValor clasificadorValor) {
        // The parent fills the common row fields first. The row layout must contain an ImageView
        // with id image.
        super.updateClasificadorView(row, clasificadorValor);
        final ImageView imageView = (ImageView) row.findViewById(R.id.image);
        this.updateImage(imageView, clasificadorValor.getUrlSmallIcon());
    }

    @Override
    public TreeStateManager<ModelNode> getManager() {
        return super.getManager();
    }
}
