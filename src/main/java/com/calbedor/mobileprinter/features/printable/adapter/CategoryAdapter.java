/*
 * RecyclerView adapter for category rows; each row shows a title, a show-all button and a
 * horizontal list of images backed by its own ImagePrintAdapter. submitList feeds rows into
 * onBindViewHolder, then CategoryViewHolder.bind rewrites image URLs and hands them to the row's
 * image adapter. Image clicks are forwarded to CategoryClickListener along with the row title. The
 * show-all button reports the title and the whole CategoryDto. All rows share one view pool, and
 * ids come from the category id hash.
 */
package com.calbedor.mobileprinter.features.printable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.mobileprinter.core.data.remote.dto.CategoryDto;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto;
import com.calbedor.mobileprinter.databinding.ItemCategoryBinding;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends ListAdapter<CategoryDto, CategoryAdapter.CategoryViewHolder> {

    public interface CategoryClickListener {
        void onCategoryClick(ContentDetailsListDto item, int position, String nameHeader);
    }

    public interface ShowAllClickListener {
        void onShowAllClick(String title, CategoryDto item);
    }

    private final Context context;
    private final CategoryClickListener onClickCategory;
    private final ShowAllClickListener onClickShowAllCategory;

    // Shared by the nested image lists of all category rows
    private final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    public CategoryAdapter(
            Context context,
            CategoryClickListener onClickCategory,
            ShowAllClickListener onClickShowAllCategory
    ) {
        super(DIFF);
        this.context = context;
        this.onClickCategory = onClickCategory;
        this.onClickShowAllCategory = onClickShowAllCategory;
        // Called in the constructor because stable ids cannot be changed after the adapter has
        // observers registered.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Uses the category id's hashCode, falling back to the position: a row at position 2 with
        // no category or a null id gets id 2.
        CategoryDto item = getItem(position);
        String id = (item.getContentCategory() != null) ? item.getContentCategory().getId() : null;
        return (id != null) ? id.hashCode() : position;
    }

    private static final DiffUtil.ItemCallback<CategoryDto> DIFF = new DiffUtil.ItemCallback<CategoryDto>() {
        @Override
        public boolean areItemsTheSame(@NonNull CategoryDto oldItem, @NonNull CategoryDto newItem) {
            // Same item when both have the same non-null category id
            String oldId = (oldItem.getContentCategory() != null) ? oldItem.getContentCategory().getId() : null;
            String newId = (newItem.getContentCategory() != null) ? newItem.getContentCategory().getId() : null;
            // Null ids never match, not even each other, so such rows are treated as removed and
            // reinserted on every submit instead of updated.
            return oldId != null && oldId.equals(newId);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CategoryDto oldItem, @NonNull CategoryDto newItem) {
            // Depends on CategoryDto.equals, so content changes are detected only as far as that
            // method compares fields.
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCategoryBinding binding = ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Inner class, so it reads the adapter's context, shared pool and listeners directly.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final ItemCategoryBinding binding;
        public final ImagePrintAdapter imageAdapter;

        public CategoryViewHolder(ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Layout, pool and image adapter are set up once per holder and reused across binds.
            LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            binding.rvCategory.setLayoutManager(lm);

            // Sharing one pool lets image item views move between rows instead of being inflated
            // again for each row.
            binding.rvCategory.setRecycledViewPool(sharedPool);

            // Disables nested scrolling so the horizontal list does not join nested scrolling with
            // its scrolling parent.
            binding.rvCategory.setNestedScrollingEnabled(false);

            // Starts with an empty header; bind sets the real title each time. The lambda adapts
            // ItemPrintListener calls to the category listener.
            imageAdapter = new ImagePrintAdapter(
                    context,
                    (item, pos, nameHeader) -> onClickCategory.onCategoryClick(item, pos, nameHeader),
                    ""
            );

            binding.rvCategory.setAdapter(imageAdapter);
        }

        public void bind(CategoryDto item) {
            // A row without a category gets an empty title.
            String title = (item.getContentCategory() != null) ? item.getContentCategory().getName() : "";
            binding.tvCategoryName.setText(title);

            // Replaced on each bind so a recycled holder reports its current row's title and item.
            binding.btnShowAll.setOnClickListener(v -> onClickShowAllCategory.onShowAllClick(title, item));

            List<ContentDetailsListDto> list = rewriteUrls(item.getContentDetails());
            // The image adapter reads the header at click time, so a recycled row reports the new
            // title for its images.
            imageAdapter.setHeaderName(title);
            imageAdapter.setData(list);
        }

        // Copies the items with the old API host in their URLs replaced by the current one
        public final List<ContentDetailsListDto> rewriteUrls(List<ContentDetailsListDto> src) {
            // Null or empty input gives a fresh empty list, which setData submits to clear the
            // previous row's images.
            if (src == null || src.isEmpty()) return new ArrayList<>();
            List<ContentDetailsListDto> out = new ArrayList<>(src.size());
            for (ContentDetailsListDto it : src) {
                String url = (it.getUrl() != null)
                        ? it.getUrl().replace("api.legacy-host.example", "api.current-host.example")
                        : null;

                // With no thumbnail the already rewritten url is used, and the second replace then
                // finds nothing to change.
                String thumb = (it.getUrlThumb() != null ? it.getUrlThumb() : url);
                if (thumb != null) thumb = thumb.replace("api.legacy-host.example", "api.current-host.example");

                // Builds new DTOs rather than changing the source ones, copying every other field
                // as is.
                out.add(new ContentDetailsListDto(
                        it.getId(),
                        it.getName(),
                        url,
                        thumb,
                        it.isVip(),
                        it.getContentCategory(),
                        it.getCreatedAt(),
                        it.getUpdatedAt(),
                        it.getSortStt()
                ));
            }
            return out;
        }
    }
}
