/*
 * Exercise response whose data describes one exam: its id, name and difficulty, three module
 * blocks, and a list of questions. QInfosBean, ExamRequireBean and EssayStuffBean share moduleId,
 * moduleName, moduleIndex and moduleDescrp, but each types moduleDetail and itemsList differently.
 * Every nested bean is static and Serializable, because default Java serialization of the whole
 * response fails on any field value that is not serializable.
 */
package com.soltalin.shenlun.bean.response;

import java.io.Serializable;
import java.util.List;

public class ExerciseResp extends BaseResp {
    public DataBean data;

    public static class DataBean implements Serializable{
        public int examId;
        public String examName;
        public String difficulty;
        /**
         * This module block types its itemsList as ItemsListBean. The other two module blocks
         * leave their itemsList untyped.
         */
        public QInfosBean qInfos;
        public ExamRequireBean examRequire;
        public EssayStuffBean essayStuff;
        public List<QuestionsBean> questions;

        public static class QInfosBean implements Serializable{
            public String moduleId;
            public String moduleName;
            public String moduleIndex;
            public String moduleDescrp;
            /**
             * Declared as Object, so it holds whatever type was assigned at runtime. Readers must
             * check that type before casting.
             */
            public Object moduleDetail;
            public List<ItemsListBean> itemsList;

            public static class ItemsListBean implements Serializable{
                public String qIsCompound;
                public String qId;
                public Object compoundStem;
                /**
                 * This is a wildcard list. Its elements are read only as Object, and nothing
                 * except null can be added to it.
                 */
                public List<?> qSubList;
            }
        }

        public static class ExamRequireBean implements Serializable{
            public String moduleId;
            public String moduleName;
            public String moduleIndex;
            public String moduleDescrp;
            public Object moduleDetail;
            /**
             * Unlike QInfosBean.itemsList, this list has no element type.
             */
            public List<?> itemsList;
        }

        public static class EssayStuffBean implements Serializable{
            public String moduleId;
            public String moduleName;
            public String moduleIndex;
            public String moduleDescrp;
            public List<?> itemsList;
            /**
             * Here moduleDetail is a typed list. In the other two module beans it is a single
             * Object.
             */
            public List<ModuleDetailBean> moduleDetail;

            public static class ModuleDetailBean implements Serializable{
                public String content;
                /**
                 * In this bean name is an int, not a string.
                 */
                public int name;
            }
        }

        /**
         * One question. Most of its scoring and flag fields are ints, but difficult_grade and
         * guess_grade are doubles, and read_stuff, analyze_question and bestow_point_explain are
         * untyped Objects.
         */
        public static class QuestionsBean implements Serializable{
            public int id;
            public int type_id;
            public String question_title;
            public Object read_stuff;
            public String source;
            public Object analyze_question;
            public String answer_think;
            public String answer_comment;
            public Object bestow_point_explain;
            public int source_area;
            public String source_year;
            public int seq_in_pastpaper;
            public int point;
            public int input_word_num;
            public int bl_exam;
            public int bl_ep_part;
            public int bl_chapter;
            public int is_ture_answer;
            public int discrim_grade;
            public double difficult_grade;
            public double guess_grade;
            public int knowpoint_num;
            public int is_multi_part;
            public int multi_id;
            public String stem;
            public int is_write_question;
        }
    }
}
