/*
 * Shows a list of downloadable fonts in a RecyclerView, with one data-bound row per FontInfo and a
 * download icon shown only for fonts not yet stored. The constructor finds the fonts already
 * present by comparing stored file names to font names, and keeps the result in a map keyed by
 * list position. bindItem loads the preview image and wires the icon to a FileDownloader. When a
 * download reports completion, that entry is set to true and the row is rebound, which hides the
 * icon.
 */
package com.teltevan.avatar.ui.draw.font;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.StoragePaths;
import com.teltevan.avatar.databinding.ItemFontBinding;
import com.teltevan.avatar.model.FontInfo;
import com.teltevan.avatar.util.FileDownloader;
import com.teltevan.avatar.util.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FontInfo> fonts;
    /**
     * Keys are indexes into fonts. The constructor fills one for every index, so bindItem can
     * unbox the value without a null check. Entries line up with the fonts only while the list
     * keeps the order it had at construction.
     */
    private Map<Integer, Boolean> downloaded = new HashMap<>();

    private FileDownloader downloader;

    public FontListAdapter(Context context, List<FontInfo> fonts, List<File> downloadedFonts) {
        this.context = context;
        this.fonts = fonts;
        // Each font is compared by exact name against every stored file. For example, fonts A and
        // B with only a file named B stored gives {0: false, 1: true}.
        for (int i = 0; i < fonts.size(); i++) {
            boolean downloaded = false;
            for (int j = 0; j < downloadedFonts.size(); j++) {
                if (downloadedFonts.get(j).getName().equals(fonts.get(i).getFontName())) {
                    downloaded = true;
                    break;
                }
            }
            this.downloaded.put(i, downloaded);
        }
        // One downloader is shared by every row's click handler.
        downloader = new FileDownloader(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because every row uses the same item_font layout.
        return createFontHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createFontHolder is the only place holders for this adapter are
        // made.
        bindItem((FontViewHolder) holder, position);
    }

    public FontViewHolder createFontHolder(ViewGroup parent, int viewType) {
        ItemFontBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_font, parent, false);
        return new FontViewHolder(binding);
    }

    public void bindItem(FontViewHolder holder, final int position) {
        final ItemFontBinding binding = holder.binding;
        final FontInfo fontInfo = fonts.get(position);
        ImageLoader.loadImageDirect(context, binding.fontImage, fontInfo.getFontImgUrl());
        // The listener is set again on every bind, because a recycled holder would otherwise keep
        // the handler for the font it showed before.
        binding.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved file is named after getFontName, which is the name the constructor
                // matches against, so a finished download is recognised the next time the adapter
                // is built.
                String savePath = context.getFilesDir().getAbsolutePath() + StoragePaths.fontsDir + fontInfo.getFontName();
                downloader.downloadFile(fontInfo.getFontDownloadUrl(), savePath, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onDownloaded(String savePath) {
                        // position is the index captured at bind time. notifyItemChanged rebinds
                        // that row, so the visibility check below runs again and hides the icon.
                        downloaded.put(position, true);
                        notifyItemChanged(position);
                    }
                });
            }
        });
        // Rows are recycled, so both branches are needed to reset the icon in either direction.
        if (downloaded.get(position)) {
            binding.downloadIcon.setVisibility(View.GONE);
        } else {
            binding.downloadIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    class FontViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the inflated row's binding so bindItem can reach its views directly.
         */
        private ItemFontBinding binding;

        public FontViewHolder(ItemFontBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
