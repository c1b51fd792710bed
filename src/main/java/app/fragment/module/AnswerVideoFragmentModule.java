/*
 * Plugs the answer-video screen into the module loader; createFragment returns whatever that
 * fragment's static getInstance gives.
 */
package app.fragment.module;

import androidx.fragment.app.Fragment;

import cn.talrolor.video_answer.ui.answer_video.fragment.AnswerVideoShowFragment;

import vip.qqf.common.module.loaders.QfqFragmentModule;

public class AnswerVideoFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return AnswerVideoShowFragment.getInstance();
    }
}
