/*
 * Collects a title and a body from the fragment's two text fields and submits them through
 * CTMediaCloudRequest when the submit button is tapped. The busy flag is raised before the request
 * and lowered in both callbacks, so repeated taps during a send are dropped, and isBusy lets the
 * host check for a pending send. On success the completion screen is opened and the host activity
 * finished; on failure the server's message is shown as a toast.
 */
package base.app.module.ask.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cj.yun.xianning.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.askpoliticsaccount.activities.ASkCompleteActivity;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ResultEntity;

/**
 * Writes a question to the department of the "entity" argument, as a follow-up of "zhuiwen" when
 * given; busy while it is being sent.
 */
public class QuestionFragment extends BaseFragment implements View.OnClickListener {
    private EditText titleEdit;
    private EditText contentEdit;
    private boolean busy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        titleEdit = (EditText) view.findViewById(R.id.question_title);
        contentEdit = (EditText) view.findViewById(R.id.question_content);
        view.findViewById(R.id.question_submit).setOnClickListener(this);
        return view;
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString().trim();
        if (busy) {
            return;
        }
        // A body of only whitespace counts as empty after trimming; the title is not checked and
        // may be sent empty.
        if (content.isEmpty()) {
            ToastUtils.show(getContext(), R.string.question_content_empty);
            return;
        }
        busy = true;
        // A missing department is sent as an empty id, and an absent zhuiwen argument is passed on
        // as null.
        ConsultDepartmentEntity department = (ConsultDepartmentEntity) getArguments().getSerializable("entity");
        CTMediaCloudRequest.getInstance().requestSubmitQuestion(department == null ? "" : department.getId(),
                getArguments().getString("zhuiwen"), titleEdit.getText().toString().trim(), content, ResultEntity.class,
                new CmsSubscriber<ResultEntity>(getContext()) {
                    @Override
                    public void onSuccess(ResultEntity data) {
                        busy = false;
                        startActivity(new Intent(getActivity(), ASkCompleteActivity.class));
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        busy = false;
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }
}
