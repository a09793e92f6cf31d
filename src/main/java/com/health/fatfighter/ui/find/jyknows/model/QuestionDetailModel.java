/*
 * Carries a question's full detail with its list of answers, built from a JSON object by fastjson
 * and passed between Android components as a Parcelable. The outer model and the nested
 * AnswerModel each write their fields to a Parcel in a fixed order, and their Parcel constructors
 * read them back in that same order. The answer list is nested inside the question's parcel.
 * Answers can also be decoded on their own, from a JSON object or from a JSON array string.
 */
package com.health.fatfighter.ui.find.jyknows.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.base.BaseModel;
import com.health.fatfighter.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailModel extends BaseModel implements Parcelable {
    public String questionId;
    public String quesTopic;
    public String quesDesc;
    public String isFollow;
    public String imageUrl;
    public String createTime;
    public String quesClassify;
    public String userId;
    public String userName;
    public String userImage;
    public String honorTitle;
    public List<AnswerModel> answerList;

    public QuestionDetailModel() {
    }

    /**
     * Starts from an empty model, so a null or rejected object still returns a non-null instance
     * with all fields null. After a successful parse, a missing answerList becomes an empty list
     * so callers can iterate it. If the parse itself yields null, null is returned.
     */
    public static QuestionDetailModel decodeJson(JSONObject json) {
        QuestionDetailModel model = new QuestionDetailModel();
        if (json != null && StringUtils.verifyJsonEmpty(json.toString())) {
            model = JSON.parseObject(json.toString(), QuestionDetailModel.class);
            if (model != null && model.answerList == null) {
                model.answerList = new ArrayList<>();
            }
        }
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven strings in this exact order, then the answer list; the Parcel constructor below
        // must read them in the same order or every later field shifts.
        dest.writeString(this.questionId);
        dest.writeString(this.quesTopic);
        dest.writeString(this.quesDesc);
        dest.writeString(this.isFollow);
        dest.writeString(this.imageUrl);
        dest.writeString(this.createTime);
        dest.writeString(this.quesClassify);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userImage);
        dest.writeString(this.honorTitle);
        dest.writeTypedList(this.answerList);
    }

    protected QuestionDetailModel(Parcel in) {
        this.questionId = in.readString();
        this.quesTopic = in.readString();
        this.quesDesc = in.readString();
        this.isFollow = in.readString();
        this.imageUrl = in.readString();
        this.createTime = in.readString();
        this.quesClassify = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userImage = in.readString();
        this.honorTitle = in.readString();
        // Rebuilds the answer list with AnswerModel.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        answerList = in.createTypedArrayList(AnswerModel.CREATOR);
    }

    /**
     * Used by Android to recreate instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<QuestionDetailModel> CREATOR = new Parcelable.Creator<QuestionDetailModel>() {
        @Override
        public QuestionDetailModel createFromParcel(Parcel source) {
            return new QuestionDetailModel(source);
        }

        @Override
        public QuestionDetailModel[] newArray(int size) {
            return new QuestionDetailModel[size];
        }
    };

    /**
     * A single answer or comment: presenters parse both the answer header and comment entries into
     * this type, and praiseCount and isAgree are changed in place as the praise state changes.
     */
    public static class AnswerModel implements Parcelable {
        public String answerId;
        public String content;
        public String createTime;
        public String hotAnswer;
        public String imageUrl;
        public String userId;
        public String userName;
        public String userImage;
        public String honorTitle;
        public int praiseCount;
        public int commentCount;
        //回复是否已赞 0代表已赞 1代表未赞
        public int isAgree = 1;
        public String commentId;

        public AnswerModel() {
        }

        /**
         * Reads eight strings and then three ints, in the order writeToParcel writes them.
         */
        protected AnswerModel(Parcel in) {
            this.answerId = in.readString();
            this.content = in.readString();
            this.createTime = in.readString();
            this.hotAnswer = in.readString();
            this.imageUrl = in.readString();
            this.userId = in.readString();
            this.userName = in.readString();
            this.userImage = in.readString();
            this.praiseCount = in.readInt();
            this.commentCount = in.readInt();
            this.isAgree = in.readInt();
        }

        public static final Creator<AnswerModel> CREATOR = new Creator<AnswerModel>() {
            @Override
            public AnswerModel createFromParcel(Parcel source) {
                return new AnswerModel(source);
            }

            @Override
            public AnswerModel[] newArray(int size) {
                return new AnswerModel[size];
            }
        };

        /**
         * Returns null, not an empty model, when the object is null or rejected, so callers must
         * check the result.
         */
        public static AnswerModel decode(JSONObject json) {
            if (json != null && StringUtils.verifyJsonEmpty(json.toString())) {
                return JSON.parseObject(json.toString(), AnswerModel.class);
            }
            return null;
        }

        /**
         * Parses a JSON array string into answers and returns null when the check rejects the
         * string.
         */
        public static List<AnswerModel> decodeList(String json) {
            if (StringUtils.verifyJsonEmpty(json.toString())) {
                return JSON.parseArray(json.toString(), AnswerModel.class);
            }
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the Parcel constructor field by field, so a new
            // field has to be added to both at the same position.
            dest.writeString(this.answerId);
            dest.writeString(this.content);
            dest.writeString(this.createTime);
            dest.writeString(this.hotAnswer);
            dest.writeString(this.imageUrl);
            dest.writeString(this.userId);
            dest.writeString(this.userName);
            dest.writeString(this.userImage);
            dest.writeInt(this.praiseCount);
            dest.writeInt(this.commentCount);
            dest.writeInt(this.isAgree);
        }
    }
}
