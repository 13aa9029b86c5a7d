/*
 * Lets the user pick contacts and hands the picked list back to the caller. The starting intent
 * supplies "Mode", "isSingleChoice" and an optional serializable "list" of contacts already
 * picked. That list seeds both a HashSet of contact ids and the horizontal strip of picked
 * contacts. A contacts fragment chosen by mode fills main_frame_content; addPerson is public so
 * other code can add contacts, and tapping a strip item removes one. OK returns the list as
 * "NAME_LIST" with RESULT_OK, but only when at least one contact is picked.
 */
package com.velnevik.renlemex.cmp.mycontacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.mycontacts.adapter.ChoseeMemberAdapter;
import com.velnevik.renlemex.cmp.mycontacts.fragment.BaseContactFragment;
import com.velnevik.renlemex.cmp.mycontacts.fragment.ChoseMemberFragment;
import com.velnevik.renlemex.cmp.mycontacts.fragment.ContactFragment;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.cmp.mycontacts.view.MyHorizontalListView;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.Constants;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 选择人员页面
 */
public class ChoseMemberActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private BaseContactFragment myContactsFragment;
    private int mode;
    private TextView headerBarTvTitle;
    private MyHorizontalListView hlvSelected;
    private Button btnOk;
    private ChoseeMemberAdapter memberAdapter;
    /**
     * Contact ids of the picked contacts, kept in step with selectedList. HashSet.add returning
     * false is how a duplicate pick is detected.
     */
    private HashSet<String> selected;
    private ArrayList<ContactVo> selectedList;
    /**
     * Running sum of the widths passed to addPerson minus those passed to removePerson, used as
     * the strip's scroll target.
     */
    private int totalWidth;
    private boolean isSingleChoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_member);
        mode = getIntent().getIntExtra("Mode", 0);
        isSingleChoice = getIntent().getBooleanExtra("isSingleChoice", false);
        // This may be null when the caller passes no list; initData then replaces it with an empty
        // list.
        selectedList = (ArrayList<ContactVo>) getIntent().getSerializableExtra("list");
        // findViews must run first, because initData sets the adapter on hlvSelected.
        findViews();
        initData();
    }

    private void initData() {
        // When seeding, duplicate ids in the incoming list collapse in the set, but both copies
        // stay in selectedList.
        selected = new HashSet<String>();
        if (selectedList != null) {
            for (int i = 0; i < selectedList.size(); i++) {
                selected.add(selectedList.get(i).getContactId());
            }
        } else {
            selectedList = new ArrayList<ContactVo>();
        }
        memberAdapter = new ChoseeMemberAdapter(this);
        memberAdapter.setData(selectedList);
        hlvSelected.setAdapter(memberAdapter);
        // CHOSEMEMBERMODE uses ChoseMemberFragment; every other mode, including 0, uses ContactFragment.
        // Both are told they are in choosing mode.
        if (mode != 0 && mode == Constants.CHOSEMEMBERMODE) {
            myContactsFragment = new ChoseMemberFragment();
        } else {
            myContactsFragment = new ContactFragment();
        }
        Bundle args = new Bundle();
        args.putInt("Mode", mode);
        args.putBoolean("IS_CHOOSE", true);
        // The fragment reads "Mode" and "IS_CHOOSE" from these arguments; IS_CHOOSE is always true
        // on this screen.
        myContactsFragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null && myContactsFragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            // replace swaps whatever sits in main_frame_content for the chosen fragment; commit
            // schedules the change rather than running it at once.
            ft.replace(R.id.main_frame_content, myContactsFragment);
            ft.commit();
        }
    }

    private void findViews() {
        headerBarTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        headerBarTvTitle.setVisibility(View.VISIBLE);
        headerBarTvTitle.setText(R.string.contacts_choice_menber_title);
        findViewById(R.id.header_bar_tv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.header_bar_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hlvSelected = (MyHorizontalListView) findViewById(R.id.hlv_selected);
        btnOk = (Button) findViewById(R.id.btn_ok);
        hlvSelected.setOnItemClickListener(this);
        btnOk.setOnClickListener(this);
    }

    /**
     * 添加
     *
     * @param width
     */
    public boolean addPerson(ContactVo vo, int width) {
        boolean result = false;
        // In single-choice mode any contact already picked blocks another pick with a toast and a
        // false result. The user must remove the first pick from the strip before choosing again.
        if (isSingleChoice && selectedList != null) {
            if (selectedList.size() >= 1) {
                Toast.makeText(this, "只能选择一个人", Toast.LENGTH_SHORT).show();
                return result;
            }
        }
        // The id set decides whether the contact is new. A repeated id shows the "已添加" toast,
        // returns false and leaves the list and width untouched.
        result = selected.add(vo.getContactId());
        if (result) {
            selectedList.add(vo);
            memberAdapter.setData(selectedList);
            // For example, adding two contacts with widths 120 and 80 gives totalWidth 200, and
            // the strip scrolls to x 200 so the newest item stays in view.
            totalWidth += width;
            if (totalWidth > 0) {
                hlvSelected.scrollTo(totalWidth);
            }
        } else {
            Toast.makeText(this, "已添加", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private void removePerson(ContactVo vo, int width) {
        // The vo passed in comes from selectedList.get in onItemClick, so remove(vo) takes out
        // that same list entry. The id set and the list shrink together.
        boolean result = selected.remove(vo.getContactId());
        if (result) {
            selectedList.remove(vo);
            memberAdapter.setData(selectedList);
            totalWidth -= width;
            // When totalWidth falls to zero or below, no scroll happens and the strip keeps its
            // current position.
            if (totalWidth > 0) {
                hlvSelected.scrollTo(totalWidth);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnOk) {
            // An empty list keeps the screen open and shows the "请选择人员" toast instead of returning
            // a result.
            if (selectedList != null && selectedList.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("NAME_LIST", selectedList);
                setResult(RESULT_OK, intent);
                finish();
                // Passing 0 for both animations after finish closes the screen without a
                // transition animation.
                overridePendingTransition(0, 0);
            } else {
                Toast.makeText(this, "请选择人员", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // MeasureSpec 0 means UNSPECIFIED, so getMeasuredWidth gives the item's natural width.
        // That same amount is then taken off totalWidth.
        view.measure(0, 0);
        int widthSpec = view.getMeasuredWidth();
        removePerson(selectedList.get(position), widthSpec);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 12 carries one contact under "choseNum". It is added with
        // width 0, so totalWidth stays the same and the single-choice and duplicate checks still
        // apply.
        if (requestCode == 12 && data != null) {
            ContactVo vo = (ContactVo) data.getSerializableExtra("choseNum");
            if (vo != null) {
                addPerson(vo,0);
            }
        }
    }
}
