/*
 * View contract for diet analysis: it receives the loaded analysis or a notice that loading
 * failed.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietAnalyzeModule;

public interface DietAnalyzeView extends IBaseView{
    void setAnalysis(DietAnalyzeModule analysis);
    void loadFailed();
}
