package com.soltalin.shenlun.fragment.addition;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltalin.shenlun.view.RichText;
import com.stickyheaders.decoration.HeaderTitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists DetectionVo rows: the HTML content, or for a question its stem, "思路" (answer_think) and
 * "点评" (answer_comment). Each row is its own sticky-header section: StickyHeadersDecoration shows
 * the row's title above it.
 */
public class DetectionAdapter extends RecyclerView.Adapter<DetectionAdapter.Holder> implements HeaderTitleAdapter {

    private final List<DetectionVo> items = new ArrayList<>();

    public void addItems(List<DetectionVo> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Replaces all rows; list may be a list the caller keeps, so it is copied first. */
    public void replaceItems(List<DetectionVo> list) {
        List<DetectionVo> copy = new ArrayList<>(list);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public String getHeaderTitle(int position) {
        return position >= 0 && position < items.size() ? items.get(position).title : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DetectionVo vo = items.get(position);
        DetectionVo.Detail detail = vo.detail;
        holder.body.setRichText(detail != null ? text(detail.stem) : text(vo.content));
        int visibility = detail != null ? View.VISIBLE : View.GONE;
        holder.thinkLabel.setVisibility(visibility);
        holder.think.setVisibility(visibility);
        holder.commentLabel.setVisibility(visibility);
        holder.comment.setVisibility(visibility);
        if (detail != null) {
            holder.think.setRichText(text(detail.think));
            holder.comment.setRichText(text(detail.comment));
        }
    }

    private static String text(String s) {
        return s != null ? s : "";
    }

    /** A row built in code: a vertical list of the labels and RichText parts. */
    static class Holder extends RecyclerView.ViewHolder {
        final RichText body;
        final TextView thinkLabel;
        final RichText think;
        final TextView commentLabel;
        final RichText comment;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            body = addRich(root);
            thinkLabel = addLabel(root, 15);
            thinkLabel.setText("思路");
            think = addRich(root);
            commentLabel = addLabel(root, 15);
            commentLabel.setText("点评");
            comment = addRich(root);
        }

        private static TextView addLabel(LinearLayout root, int sp) {
            TextView label = new TextView(root.getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            label.setTypeface(Typeface.DEFAULT_BOLD);
            label.setTextColor(Color.BLACK);
            int half = (int) label.getTextSize() / 2;
            label.setPadding(0, half, 0, half);
            root.addView(label);
            return label;
        }

        private static RichText addRich(LinearLayout root) {
            RichText rich = new RichText(root.getContext());
            rich.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            rich.setTextColor(Color.DKGRAY);
            root.addView(rich, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return rich;
        }
    }
}
