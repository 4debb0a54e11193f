package com.soltalin.shenlun.fragment.addition;

/**
 * One row of the exam-detail lists: a title and either a question {@link Detail} or plain
 * content. All text is HTML.
 */
public class DetectionVo {
    public final int index;
    public final String title;
    /** The question's parts, or null for a content row. */
    public final Detail detail;
    /** The row's HTML, or null for a question row. */
    public final String content;

    public DetectionVo(int index, String title, Detail detail) {
        this.index = index;
        this.title = title;
        this.detail = detail;
        this.content = null;
    }

    public DetectionVo(int index, String title, String content) {
        this.index = index;
        this.title = title;
        this.detail = null;
        this.content = content;
    }

    /**
     * A question: its stem, the answer approach (answer_think) and the comment (answer_comment).
     */
    public static class Detail {
        public final String stem;
        public final String think;
        public final String comment;

        public Detail(String stem, String think, String comment) {
            this.stem = stem;
            this.think = think;
            this.comment = comment;
        }
    }
}
