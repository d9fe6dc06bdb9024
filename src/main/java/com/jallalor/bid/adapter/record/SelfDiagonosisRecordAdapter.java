/*
 * Shows one row per self-diagnosis record: an icon chosen by fault level, the level description, a
 * line that combines the system and error counts with the error count styled apart, and the time.
 * Tapping the row's pay label opens PriceRepairActivity for that record. It opens directly when
 * the record has errors, and only after a yes/no dialog when its error count is zero.
 */
package com.jallalor.bid.adapter.record;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairActivity;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.dialog.QuestionDlg;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;

import java.util.List;

/**
 * 自诊断记录
 */
public class SelfDiagonosisRecordAdapter extends MBaseAdapter<SelfDiagnosis,ListView> {

	public SelfDiagonosisRecordAdapter(Context context, List<SelfDiagnosis> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Views are looked up only when a row is inflated; recycled rows reuse the holder stored
		// in the tag.
		if (convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_lv_selfdiagnosis_record,null);
			holder.ivItemRecordSelf = (ImageView) convertView.findViewById(R.id.ivItemRecordSelf);
			holder.tvCommentItemSelfRecord = (TextView) convertView.findViewById(R.id.tvCommentItemSelfRecord);
			holder.tvTimeItemSelfRecord = (TextView) convertView.findViewById(R.id.tvTimeItemSelfRecord);
			holder.tvContentItemSelfRecord = (TextView) convertView.findViewById(R.id.tvContentItemSelfRecord);
			holder.bnPayItemSelfRecord = (TextView) convertView.findViewById(R.id.bnPayItemSelfRecord);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// A null record skips the icon, comment, content and click binding. Its time is shown
		// as empty.
		if (list.get(position) != null) {
			holder.ivItemRecordSelf.setBackgroundResource(setIcon(list.get(position).getFaultLevel()));
			holder.tvCommentItemSelfRecord.setText(list.get(position).getLevelDescription());
			getDiaContent(list.get(position).getErrorCount(), list.get(position).getSystemCount(), holder.tvContentItemSelfRecord);
			// The position is stored on the label and read back in the listener, so a tap acts on
			// the record from the row's latest bind.
			holder.bnPayItemSelfRecord.setTag(position);
			holder.bnPayItemSelfRecord.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = (Integer) view.getTag();
					if (list.get(position).getErrorCount() == 0){//无故障
						cancleDtcBiddingDlg(context.getString(R.string.self_report_info), context, list.get(position));
					}else {
						PriceRepairActivity.startFromSelfCheck(context, list.get(position));
					}
				}
			});

		}
		holder.tvTimeItemSelfRecord.setText(list.get(position) != null ? list.get(position).getTime() : "");
		return convertView;
	}
	// 付费检测自诊断无故障点击提示
	private void cancleDtcBiddingDlg(String message, final Context context, final SelfDiagnosis selfDiagnosisItem) {
		// Yes dismisses the dialog and then opens the repair screen with the record captured when
		// the dialog was built; No only dismisses it.
		new QuestionDlg.Builder(context).setMessage(message)
				.setYesButton(context.getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						PriceRepairActivity.startFromSelfCheck(context, selfDiagnosisItem);
					}
				}).setNoButton(context.getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}
	/**
	 * 处理故障系统和故障数显示
	 * 
	 * @param errorCount 故障数
	 * @param systemCount 故障系统数
	 * @param textView 显示控件
	 */
	private void getDiaContent(int errorCount, int systemCount, TextView textView) {
		// The four pieces are joined in order, and the span offsets come from their lengths. If
		// content1 has length a and content2 (say "2" plus its unit) has length b, an error count
		// of 5 is styled over a+b to a+b+1, and a count of 12 over a+b to a+b+2.
		String content1 = context.getString(R.string.self_diagnosis_analyze5);
		String content2 = systemCount + context.getString(R.string.check_report_5);
		String content3 = errorCount+"";
		String content4 = context.getString(R.string.check_report_2);
		SpannableString sb= new SpannableString(content1 + content2 + content3 + content4);
		// 故障数使用单独样式
		sb.setSpan(new TextAppearanceSpan(context, R.style.style_version_test), content1.length() +content2.length(), content1.length() +content2.length()+content3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A middle ellipsis keeps both ends of a long line visible.
		textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		textView.setText(sb, TextView.BufferType.SPANNABLE);
	}

	/**
	 * 设置各项信息图标
	 * 
	 * @param selfErrorType 自诊断故障等级
	 * 
	 * @return 图标
	 */
	private int setIcon(int selfErrorType){
		// Level 1 gets self_diagnosis_record0; every other value, including 2, 3, 4 and any
		// unlisted level, gets self_diagnosis_record1.
		if (selfErrorType == 1){
			return R.drawable.self_diagnosis_record0;
		}else if (selfErrorType == 2){
			return R.drawable.self_diagnosis_record1;
		}else if (selfErrorType == 3){
			return R.drawable.self_diagnosis_record1;
		}else if (selfErrorType == 4){
			return R.drawable.self_diagnosis_record1;
		}else {
			return R.drawable.self_diagnosis_record1;
		}

	}
	/**
	 * Holds the five row views, found once for each inflated row and reused through the row's tag.
	 */
	private class ViewHolder{
		private ImageView ivItemRecordSelf;
		private TextView tvCommentItemSelfRecord;
		private TextView tvTimeItemSelfRecord;
		private TextView tvContentItemSelfRecord;
		private TextView bnPayItemSelfRecord;

	}
}
