/*
 * Lists dealers grouped under the first letter of each name's pinyin. onCreate shows a loading
 * dialog and requests the agent list. On success, the agents are kept in the static mAgents and
 * the dialog is dismissed. Each agent name, plus one header letter per new initial, goes into
 * mDealersNames, which LetterComparator sorts before SelectDealerAdapter displays it. An empty
 * list and a request error both end with the same failure toast.
 */
package com.zenlevia.gmm.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.github.promeg.pinyinhelper.Pinyin;
import com.socks.library.KLog;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.adapter.SelectDealerAdapter;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.ui.SolarTitleView;
import com.zenlevia.gmm.utils.LetterComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectDealerActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity. Each successful fetch replaces it, even with an empty
     * list.
     */
    public static List<User> mAgents;
    private RecyclerView rvSelectDealer;
    private SolarTitleView title;
    /**
     * Holds single-letter headers and full names in one list. Only LetterComparator decides how
     * headers and names interleave.
     */
    private List<String> mDealersNames = new ArrayList<>();
    private BuildBean loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dealer);
        title = findViewById(R.id.title);
        loadingDialog = DialogUIUtils.showMdLoading(this, "正在加载", true, true, false, true);
        loadingDialog.show();
        rvSelectDealer = findViewById(R.id.rv_select_dealer);
        title.addLeftClick(v -> finish());
        rvSelectDealer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getDealerData();
    }

    private void getDealerData() {
        ApiWrapper.getInstance().getAgentList().subscribe(agents -> {
            mAgents = agents;
            // Nulling the field after dismissing stops the dialog from being dismissed twice if
            // both callbacks ever ran.
            if (loadingDialog != null) {
                DialogUIUtils.dismiss(loadingDialog);
                loadingDialog = null;
            }
            // An empty list shows a failure toast, as a request error does.
            if (agents.size() > 0) {
                for (User agent : agents) {
                    final String name = agent.getUser_name();
                    // Takes only the first character of the pinyin of the name's first character,
                    // so every name with the same initial shares one header.
                    final String firstLetter = Pinyin.toPinyin(name.charAt(0)).substring(0, 1);
                    // The contains check adds each header letter once. For example, two names both
                    // starting with an L sound produce one L entry.
                    if (!mDealersNames.contains(firstLetter)) {
                        mDealersNames.add(firstLetter);
                    }
                    // Names are not deduplicated, so two agents with the same name show up as two
                    // rows.
                    mDealersNames.add(agent.getUser_name());
                }
                Collections.sort(mDealersNames, new LetterComparator());
                final SelectDealerAdapter selectDealerAdapter = new SelectDealerAdapter(this, mDealersNames, this);
                rvSelectDealer.setAdapter(selectDealerAdapter);
            } else {
                Toast.makeText(this, "获取经销商失败", Toast.LENGTH_SHORT).show();
            }
        }, throwable -> {
            KLog.e(throwable);
            if (loadingDialog != null) {
                DialogUIUtils.dismiss(loadingDialog);
                loadingDialog = null;
            }
            Toast.makeText(this, "获取经销商失败", Toast.LENGTH_SHORT).show();
        });
    }
}
