/*
 * Holds a survey as a list of questions, each with a type, text and optional answer options.
 * Question and Option are Parcelable on their own, but the set itself is not. Each writeToParcel
 * must write fields in the exact order its Parcel constructor reads them back.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SurveyQuestionSet {
    public static enum SurveyVariant {
        VARIANT_A,
        VARIANT_B,
        VARIANT_C;
    }

    public static enum QuestionType {
        MULTIPLE_CHOICE_QUESTION,
        SCALE,
        OPEN_ENDED;
    }

    public static final class Question implements Parcelable {
        
  /**
   * Builds each Question through its Parcel constructor, which reads the fields in the order
   * writeToParcel wrote them.
   */
  public static final Creator<Question> CREATOR = new Creator<Question>() {
    public Question[] newArray(int size) {
        return new Question[size];
    }
    
    public Question createFromParcel(Parcel source) {
        Question result = new Question(source);
        return result;
    }
};

  
		public static final class Option implements Parcelable {
            
  public static final Creator<Option> CREATOR = new Creator<Option>() {
    public Option[] newArray(int size) {
        return new Option[size];
    }
    
    public Option createFromParcel(Parcel source) {
        Option result = new Option(source);
        return result;
    }
};

    	public int position;

    	public String label;

    	public String key;

    	public Option(String key, String label, int position) {
			this.key = key;
			this.label = label;
			this.position = position;
		}

		// Parcelling part
    	public void writeToParcel(Parcel dest, int flags) {
    		dest.writeString(this.label);
    		dest.writeInt(this.position);
    		dest.writeString(this.key);
    	}

    	public int describeContents() { return 0; }

    	protected Option(Parcel in) {
    		this.label = in.readString();
    		this.position = in.readInt();
    		this.key = in.readString();
    	}
		}
		
		public QuestionType type;
    public String text;
    public List<Option> options;
    
    /**
     * Leaves options null; only the three-argument constructor or parcel restore sets a list.
     */
    public Question(QuestionType type, String text) {
			this.text = text;
			this.type = type;
		}

		public Question(QuestionType type, String text, List<Option> options) {
			this.type = type;
			this.text = text;
			this.options = options;
		}

    // Parcelling part
    public void writeToParcel(Parcel dest, int flags) {
    	// A null type is written as -1 and any other type as its ordinal, so reordering
    	// QuestionType constants changes how stored ordinals decode.
    	dest.writeInt(type == null ? -1 : this.type.ordinal());
    	dest.writeString(this.text);
    	dest.writeList(this.options);
    }

    public int describeContents() { return 0; }

    protected Question(Parcel in) {
    	int tmpType = in.readInt();
    	this.type = tmpType == -1 ? null : QuestionType.values()[tmpType];
    	this.text = in.readString();
    	// A fresh list is always created before readList fills it, so a question written with null
    	// options comes back with an empty list instead of null.
    	this.options = new ArrayList<Option>();
    	in.readList(this.options, Option.class.getClassLoader());
    }
	}

	public List<Question> questions;

	public SurveyQuestionSet(List<Question> questions) {
		this.questions = questions;
	}
}
