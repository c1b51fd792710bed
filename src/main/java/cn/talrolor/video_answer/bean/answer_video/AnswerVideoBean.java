/*
 * Serializable holder for a video-answer payload: a reward list, one MindDraw record with nested
 * counters, and a Question list. It only stores values and returns them.
 */
package cn.talrolor.video_answer.bean.answer_video;

import java.io.Serializable;
import java.util.List;

import app.answer.model.Question;

/**
 * Fields start null until the setters are called, so each getter may return null.
 */
public class AnswerVideoBean implements Serializable {


    private List<Reward> drawlist;
    private MindDraw mindraw;
    private List<Question> questionlist;

    public List<Reward> getDrawlist() {
        return drawlist;
    }

    public MindDraw getMindraw() {
        return mindraw;
    }

    public List<Question> getQuestionlist() {
        return questionlist;
    }

    public void setDrawlist(List<Reward> drawlist) {
        this.drawlist = drawlist;
    }

    public void setMindraw(MindDraw mindraw) {
        this.mindraw = mindraw;
    }

    public void setQuestionlist(List<Question> questionlist) {
        this.questionlist = questionlist;
    }


    /**
     * One reward entry with a name, a picture value and an integer money amount. It has getters
     * only, so nothing in this class writes its fields.
     */
    public static class Reward {
        private String name;
        private String pic;
        private int money;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getMoney() {
            return money;
        }
    }

    /**
     * coin, locked, remain and text have no accessors here, so only additional can be read from
     * outside.
     */
    public static class MindDraw {
        private AdditionalInfo additional;
        private int coin;
        private int locked;
        private int remain;
        private String text;

        public AdditionalInfo getAdditional() {
            return additional;
        }

        public static class AdditionalInfo {
            private DrawCount drawcount;
            private int flag;
            private LoginDay loginday;
            private MemberLevel memberlevel;
            private Progress progress;

            public Progress getProgress() {
                return progress;
            }

            /**
             * Current/total pair. Any ratio, such as current 3 of total 10, is left to the caller,
             * and total may be 0.
             */
            public static class Progress {
                private int current;
                private int total;

                public int getTotal() {
                    return total;
                }

                public int getCurrent() {
                    return current;
                }
            }

            /**
             * DrawCount, LoginDay and MemberLevel share the current/total shape, but neither they
             * nor AdditionalInfo expose getters for them.
             */
            public static class DrawCount {
                private int current;
                private int total;
            }

            public static class LoginDay {
                private int current;
                private int total;
            }

            public static class MemberLevel {
                private int current;
                private int total;
            }
        }


    }


}
