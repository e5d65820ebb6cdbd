/*
 * Runs an exam one question at a time. initData asks the server to begin the exam for the stored
 * student and the intent's exam id, keeps the returned questions, total and paper-result id, and
 * shows the first question. setData fills the title and counter and shows either an option list or
 * a text field for the question at position, and the option click listeners write into the answer
 * map keyed by question id. The card button advances position after keeping typed text. The submit
 * button asks for confirmation, keeps typed text, posts the whole map as JSON and, on success,
 * opens TestResult and closes.
 */
package com.welrarex.zhongqing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.welrarex.activity.TestResult;
import com.welrarex.application.App;
import com.welrarex.bean.DataBean;
import com.welrarex.bean.exam.ExamResultBean;
import com.welrarex.bean.exam.QuestionBean;
import com.welrarex.bean.exam.QuestionInfoBean;
import com.welrarex.bean.exam.QuestionOptionsBean;
import com.welrarex.common.ExamType;
import com.welrarex.sxln.R;
import com.welrarex.widget.CustomDialog;
import com.welrarex.zhongqing.adapter.ExamAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamActivity extends Activity implements View.OnClickListener{
    private LinearLayout btnBack;
    private RelativeLayout answerSheet,saveAnswer,submitAnswer;
    private TextView title,subTitle,questionType,questionTitle,questionNum;
    private RecyclerView questionOptions;
    private EditText blanksOptions;
    private ExamAdapter adapter;
    private SharedPreferences sp;
    /**
     * Index into questions of the question on screen; it starts at 0 and only grows, by one per
     * card click.
     */
    private int position = 0;
    private int examId;
    /**
     * testPaperResultId comes from the beginMyExam reply and identifies the paper on submit;
     * questionTotal, from the same reply, bounds how far position may advance.
     */
    private int studentId,questionTotal,testPaperResultId;
    /**
     * Null until beginMyExam succeeds; setData and keepBlankAnswer both check for that.
     */
    private List<QuestionBean> questions;
    private String loginUserType;
    /**
     * Answer per question id: the chosen option num for single choice, the joined nums for
     * multiple choice, the trimmed text for fill-in. The whole map is sent as JSON on submit.
     */
    private Map<Integer,String> answer = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since Android rejects a window feature requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xmq_exam);
        btnBack = (LinearLayout)findViewById(R.id.show_lesson_goback);
        title = (TextView)findViewById(R.id.show_lesson_title);
        questionType = (TextView)findViewById(R.id.tv_question_type);
        subTitle= (TextView)findViewById(R.id.show_lesson_right_text);
        answerSheet = (RelativeLayout)findViewById(R.id.my_exam_foot_card_RelativeLayout);
        saveAnswer = (RelativeLayout)findViewById(R.id.my_exam_foot_save_RelativeLayout);
        submitAnswer= (RelativeLayout)findViewById(R.id.my_exam_foot_submit_RelativeLayout);
        questionTitle = (TextView)findViewById(R.id.tv_question_title);
        questionNum = (TextView)findViewById(R.id.tv_question_num);
        questionOptions = (RecyclerView)findViewById(R.id.tv_question_options);
        blanksOptions = (EditText)findViewById(R.id.et_blanks_option);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        questionOptions.setLayoutManager(linearLayoutManager);
        // initView reads the ids that initData checks, so it has to run first.
        initView();
        initData();
    }
    private void initView(){
        sp = getSharedPreferences("Login",MODE_PRIVATE);
        // -1 marks a missing value; initData closes the screen if this or examId is -1.
        studentId = sp.getInt("Studentid", -1);
        loginUserType = sp.getString("userType","");
        // Read under the lower-case key examid, which is how ExamWebViewActivity puts it.
        examId = getIntent().getIntExtra("examid",-1);
        btnBack.setOnClickListener(this);
        answerSheet.setOnClickListener(this);
        saveAnswer.setOnClickListener(this);
        submitAnswer.setOnClickListener(this);
        subTitle.setVisibility(View.GONE);
        title.setText("考试");
    }
    private void initData(){
        // Without both ids no request is made; the screen shows a toast and closes at once.
        if(examId==-1||studentId==-1){
            Toast.makeText(ExamActivity.this,"考试信息错误,请联系管理员",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        OkGo.<String>get(App.getInstance().getBASE_URL()+"/api/myExam/beginMyExam")
                .params("studentId",studentId)
                .params("userType",loginUserType)
                .params("examId",examId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try{
                            // An empty body does nothing. A parse failure or missing data is
                            // caught below and only printed, so no question is shown.
                            if(!StringUtils.isEmpty(response.body())){
                                Type type = new TypeToken<DataBean<QuestionInfoBean>>(){}.getType();
                                DataBean<QuestionInfoBean>bean = GsonUtils.fromJson(response.body(),type);
                                LogUtils.d("解析数据成功:"+bean.getMsg());
                                // error_code 0 marks success; any other code only shows a toast
                                // and leaves questions null.
                                if(bean.getError_code()==0){
                                    questions = bean.getData().getQuestions();
                                    questionTotal = bean.getData().getQuestionTotal();
                                    testPaperResultId = bean.getData().getTestPaperResult().getId();
                                    // position is still 0 here, so the first question is shown.
                                    setData(position);
                                    LogUtils.d("获取的当前考试的试题数量是:"+bean.getData().getQuestions().size());
                                }else{
                                    Toast.makeText(ExamActivity.this,"加载考试信息失败,请联系管理员",Toast.LENGTH_SHORT).show();
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.show_lesson_goback:
                finish();
                break;
            case R.id.my_exam_foot_card_RelativeLayout://答题卡
            {
                // On the last question the click only keeps its text; position stays on it, so
                // text corrected afterwards is kept too.
                keepBlankAnswer();
                // With questionTotal 10, a click on index 9 stops here, so position never passes
                // the last index.
                if(position+1>=questionTotal){
                    return;
                }
                position++;
                // Clearing the field before setData makes a following fill-in question start
                // empty, so it stores an empty answer until its text is kept.
                if (!StringUtils.isEmpty(blanksOptions.getText().toString())){
                    blanksOptions.setText("");
                }

                setData(position);
                break;
            }

            case R.id.my_exam_foot_submit_RelativeLayout://交卷

            {
                showSubmitDialog();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the question at the given index. Callers pass the position field, and the counter text
     * also reads that field. A type other than the three handled leaves the option list and text
     * field as they were.
     */
    public void setData(int position){

        if(questions == null){
            Toast.makeText(ExamActivity.this,"数据访问错误,请联系管理员",Toast.LENGTH_SHORT).show();
            return;
        }
        // The counter is one-based: index 0 of 10 shows 1/10.
        questionNum.setText((this.position +1)+"/"+questionTotal);
        String type = questions.get(position).getType();
        String title = questions.get(position).getTitle();
        int question_id = questions.get(position).getId();
        List<QuestionOptionsBean> options = questions.get(position).getMetas();
        questionTitle.setText(title);
        if(type.equals(ExamType.SINGLE.getType())){//单选
            questionOptions.setVisibility(View.VISIBLE);
            blanksOptions.setVisibility(View.GONE);
            questionType.setText(ExamType.SINGLE.getDesc());
            // A new adapter per question carries that question's options and its own click
            // listener.
            adapter = new ExamAdapter(options,ExamType.SINGLE.getType());
            questionOptions.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    QuestionOptionsBean option = (QuestionOptionsBean)adapter.getData().get(position);
                    // The tapped option is marked selected and every other one cleared, so one
                    // option stays chosen; the map entry for its question is overwritten with the
                    // new num.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if(i==position){
                            option.setSelect(true);
                        }else{
                            QuestionOptionsBean other = (QuestionOptionsBean) adapter.getData().get(i);
                            other.setSelect(false);
                        }

                        adapter.notifyDataSetChanged();
                    }
                    answer.put(option.getQuestion_id(),option.getNum());
                }
            });
        }else if(type.equals(ExamType.MULTI.getType())){//多选
            questionOptions.setVisibility(View.VISIBLE);
            blanksOptions.setVisibility(View.GONE);
            questionType.setText(ExamType.MULTI.getDesc());
            adapter = new ExamAdapter(options,ExamType.MULTI.getType());
            questionOptions.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    QuestionOptionsBean option=(QuestionOptionsBean)adapter.getData().get(position);
                    int questionId = option.getQuestion_id();
                    // Deselecting strips the option's num from the stored string, and selecting
                    // appends it unless it is already there. Tapping nums 1 then 3 stores 13;
                    // tapping 1 again leaves 3.
                    if (option.isSelect()) {
                        option.setSelect(false);
                        String chosen = answer.get(questionId);
                        if (chosen.contains(option.getNum())) {
                            answer.put(questionId,chosen.replace(option.getNum(),""));
                        }
                    } else {
                        option.setSelect(true);
                        if (!answer.containsKey(questionId)) {
                            answer.put(questionId, option.getNum());
                        } else {
                            String chosen = answer.get(questionId);
                            if (!chosen.contains(option.getNum())) {
                                answer.put(questionId, chosen + option.getNum());
                            }
                           }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }else if(type.equals(ExamType.BLANK.getType())){//填空
            questionOptions.setVisibility(View.GONE);
            blanksOptions.setVisibility(View.VISIBLE);
            questionType.setText(ExamType.BLANK.getDesc());
            // The stored blank answer starts as the field's trimmed text; the typed text replaces
            // it when the student moves on or hands in.
            answer.put(question_id,blanksOptions.getText().toString().trim());
        }
    }
    /**
     * Posts studentId, the paper-result id, the user type and the answer map. Gson writes the
     * Integer keys as JSON strings, so an entry 12 → 13 goes out as {"12":"13"}.
     */
    public void submitAnswer(){
        OkGo.<String>post(App.getInstance().getBASE_URL()+"/api/submitAnswer/submitPaper")
                      .params("studentId",studentId)
                      .params("testpaperResultId",testPaperResultId)
                      .params("userType",loginUserType)
                      .params("answer",GsonUtils.toJson(answer))
                      .execute(new StringCallback() {
                          @Override
                          public void onSuccess(Response<String> response) {
                              // An empty reply changes nothing.
                              if(!StringUtils.isEmpty(response.body())){
                                  Type type = new TypeToken<DataBean<ExamResultBean>>(){}.getType();
                                  DataBean<ExamResultBean>bean = GsonUtils.fromJson(response.body(),type);
                                  // A non-zero error code only shows a toast and leaves the exam
                                  // open for another try.
                                  if(bean.getError_code()!=0){
                                      Toast.makeText(ExamActivity.this,"数据访问错误,请联系管理员",Toast.LENGTH_SHORT).show();
                                      return;
                                  }
                                  // Score and paper id travel as strings; finishing keeps back
                                  // navigation from returning to the submitted exam.
                                  Intent intent = new Intent(ExamActivity.this,TestResult.class);
                                  intent.putExtra("score",bean.getData().getScore()+"");
                                  intent.putExtra("testpaper_id",testPaperResultId + "");
                                  startActivity(intent);
                                  finish();
                              }
                          }

                          @Override
                          public void onError(Response<String> response) {
                              // A failed request does nothing beyond the base callback, and the
                              // exam stays open.
                              super.onError(response);
                          }
                      });
    }
    public void showSubmitDialog(){
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定要提交？");
        // The positive slot holds the cancel label and only closes the dialog; the confirm label
        // sits on the negative slot, which submits.
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Text typed into a shown fill-in question is kept before the map is sent.
                        keepBlankAnswer();
                        submitAnswer();
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }

    /** A shown fill-in question keeps the text typed into it as its answer. */
    private void keepBlankAnswer() {
        // questions is null before the exam loads. position is checked against the list's own size
        // because it is bounded only by the server's questionTotal.
        if (questions != null && position < questions.size() && ExamType.BLANK.getType().equals(questions.get(position).getType())) {
            answer.put(questions.get(position).getId(), blanksOptions.getText().toString().trim());
        }
    }

}
