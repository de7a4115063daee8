/*
 * Draws a one-line headline ticker. Each message appears as an outlined rounded tag holding its
 * board name, followed by its message name, which is cut with an ellipsis if too long. When more
 * than one message is present, a static frame schedules nextMessageRunnable after five seconds.
 * The runnable animates an offset from 0 to the view height over 500 ms, during which onDraw
 * slides the current item up and the next one in from below. When the animation ends,
 * showNextMessage advances currentMessage circularly and the next static frame schedules the
 * following step. A click passes the current message to the registered listener.
 */
package com.ixlero.tongke.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.common.core.utils.DensityUtils;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.IListener;
import com.ixlero.tongke.model.response.HeadLineResult.PlatformMessagesBean;

import java.util.List;

public class NoticlistTextView extends View {

	/**
	 * Paint for the message name: dark colour, 13sp.
	 */
	private Paint messagePaint;
	/**
	 * Accent-coloured paint used for both the tag outline and the 11sp board name; because its
	 * style is STROKE, the board name is drawn as outlined glyphs.
	 */
	private Paint boardPaint;
    private List<PlatformMessagesBean> messages;
    private PlatformMessagesBean currentMessage;
	/**
	 * 4dp of space around the board name inside the tag, also used as the corner radius of the tag
	 * outline.
	 */
	private int padding;
    /**
     * 1dp spacing around the tag.
     */
    private int gap;
    /**
     * Reused for every drawRoundRect call, so no rectangle is allocated per frame.
     */
    private RectF rect = new RectF();
	private IListener<PlatformMessagesBean> operationListener;
	/**
	 * True while the slide to the next message runs; onDraw then draws two items and keeps
	 * invalidating.
	 */
	private boolean isAnimating;
	/**
	 * Current slide distance in pixels, from 0 up to the view height.
	 */
	private float animOffset;
	
	public NoticlistTextView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public NoticlistTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		messagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		messagePaint.setColor(DensityUtils.getColor(this.getContext(),R.color.color_333333));
		messagePaint.setTextSize(DensityUtils.sp2px(this.getContext(), 13.0F));
		
		boardPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		boardPaint.setColor(DensityUtils.getColor(this.getContext(),R.color.color_00b1bb));
		boardPaint.setTextSize(DensityUtils.sp2px(this.getContext(), 11.0F));
		padding = DensityUtils.dp2px(getContext(), 4.0F);
        gap = DensityUtils.dp2px(getContext(), 1.0F);
		boardPaint.setStyle(Paint.Style.STROKE);
		// A click reports whichever message is current at that moment; during a slide that is
		// still the outgoing one.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(operationListener != null) {
					operationListener.onOperationClick(currentMessage);
				}
			}
		});
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
        // Nothing is drawn unless a current message exists and the list is non-empty.
        if(currentMessage == null || messages == null || messages.size() == 0) {
            return;
        }
        
		// In font metrics top is negative and bottom positive, so this sum is usually negative.
		// Subtracting it from the height and halving gives a centring baseline; e.g. height 40,
		// top -14 and bottom 4 give (40 + 10)/2 = 25.
		float messageTextHeight = messagePaint.getFontMetrics().top + messagePaint.getFontMetrics().bottom;
        float boardTextHeight = boardPaint.getFontMetrics().top + boardPaint.getFontMetrics().bottom;
        float messageTextBaseY = (getMeasuredHeight() - messageTextHeight)/2;
        float boardTextBaseY = (getMeasuredHeight() - boardTextHeight)/2;

		String message_text = currentMessage.messageName;
		float message_text_width = messagePaint.measureText(message_text);
        String board_text = currentMessage.boardName;

        float board_text_width = boardPaint.measureText(board_text);
		// The tag starts gap past the left padding and is as wide as the board text plus 2×padding
		// and 2×gap. It is vertically centred with padding above and below the text box.
		float board_rect_left = getPaddingLeft() + gap;
	    float board_rect_right = getPaddingLeft() + board_text_width + padding*2 + gap*2;
	    float board_rect_top = (getMeasuredHeight() - Math.abs(boardTextHeight))/2 - padding;
	    float board_rect_bottom = board_rect_top + Math.abs(boardTextHeight) + padding*2;
        // Room left for the message after the tag, the spacing and a fixed 50-pixel margin.
        float max_textLength = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() 
                - board_rect_right - gap * 2 - padding * 2 - 50;
        // The cut is proportional to width, assuming even character widths: with 200 pixels
        // allowed for a 300-pixel, 30-character text, 20 characters are kept and ... is appended.
        if(message_text_width > max_textLength) {
	    	message_text = message_text.substring(0,
                    (int)(max_textLength/message_text_width*message_text.length()))+"...";
        }

        if(isAnimating) {
            
        	// Everything moves up by the offset; when the offset equals the height, the current
        	// item is fully above the view.
        	messageTextBaseY = messageTextBaseY - animOffset;
        	boardTextBaseY = boardTextBaseY - animOffset;
        	board_rect_top = board_rect_top - animOffset;
        	board_rect_bottom = board_rect_bottom - animOffset;
	    
            rect.set(board_rect_left, board_rect_top, 
            		board_rect_right, board_rect_bottom);
    	    canvas.drawRoundRect(rect, padding, padding, boardPaint);
            canvas.drawText(board_text, padding + board_rect_left, boardTextBaseY, boardPaint);
            canvas.drawText(message_text, 
                    board_rect_left + (gap * 2 + board_rect_right + padding), messageTextBaseY, messagePaint);

            
            if(messages.size() > 1) {
                // The next item starts one view height lower, so it reaches the current item's
                // resting position when the offset reaches the height. An index of -1 (current
                // message not in the list) falls back to the first item, as in showNextMessage.
                int index = messages.indexOf(currentMessage);
                float nextMessageTextBaseY = messageTextBaseY + getMeasuredHeight();
                float nextBoardTextBaseY = boardTextBaseY + getMeasuredHeight();
                float nextBoardRectTop = board_rect_top + getMeasuredHeight();
                PlatformMessagesBean nextMessage;
                if(index == -1)
                    nextMessage = messages.get(0);
                else
                    nextMessage = messages.get((index+1)%(messages.size()));
                
                String nextMessageText = nextMessage.messageName;
                String nextBoardText = nextMessage.boardName;
                float nextMessageTextWidth = messagePaint.measureText(nextMessageText);
                // This uses max_textLength computed from the current item's tag width.
                if(nextMessageTextWidth > max_textLength) {
                    nextMessageText = nextMessageText.substring(0, 
                            (int)(max_textLength/nextMessageTextWidth*nextMessageText.length())) + "...";
                }

                float next_board_rect_left = getPaddingLeft() + gap;
                float next_board_text_width = boardPaint.measureText(nextBoardText);
                float next_board_rect_right = next_board_text_width
                        + padding*2 + gap*2 + getPaddingLeft();
                float next_board_rect_bottom = nextBoardRectTop 
                		+ Math.abs(boardTextHeight) + padding*2;
                rect.set(next_board_rect_left, nextBoardRectTop, next_board_rect_right, next_board_rect_bottom);
                canvas.drawRoundRect(rect, padding, padding, boardPaint);
                canvas.drawText(nextBoardText, padding + next_board_rect_left, nextBoardTextBaseY, boardPaint);
                canvas.drawText(nextMessageText, next_board_rect_left + (gap * 2 + next_board_rect_right + padding), nextMessageTextBaseY, messagePaint);
            }
            
            // Requests another frame on every draw while sliding, in addition to the animator's
            // own postInvalidate calls.
            invalidate();
        }
        else {
        
	    	rect.set(board_rect_left, board_rect_top, board_rect_right, board_rect_bottom);
	    	canvas.drawRoundRect(rect, padding, padding, boardPaint);
	        canvas.drawText(board_text, padding + board_rect_left, boardTextBaseY, boardPaint);
	        canvas.drawText(message_text, gap * 2 + board_rect_right + padding + board_rect_left, messageTextBaseY, messagePaint);
        
            // Removing any pending step first keeps only one scheduled, because onDraw can run
            // many times during the five-second pause.
            removeCallbacks(nextMessageRunnable);
            if(messages.size() > 1) { // 多条消息才滚动
            	postDelayed(nextMessageRunnable, 5000);
            }
        }
	}
	
	public void setOnOperationClickListener(IListener<PlatformMessagesBean> l) {
		operationListener = l;
	}

	private Runnable nextMessageRunnable = new Runnable() {
		
		@Override
		public void run() {
			isAnimating = true;
			// The offset runs from 0 to the height measured when the step starts.
			ValueAnimator animator = ValueAnimator.ofInt(0, getMeasuredHeight());
			animator.setDuration(500);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					animOffset = (Integer) animation.getAnimatedValue();
					postInvalidate();
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {
				
				@Override
				public void onAnimationCancel(Animator animation) {
					showNextMessage();
				}
				// After the slide, the next message becomes current and isAnimating is cleared, so
				// the next draw is static and schedules the following step.
				@Override
				public void onAnimationEnd(Animator animation) {
					showNextMessage();
				}
			});
			animator.start();
		}
	};
	
	/**
	 * Advances circularly: with three messages at index 2, (2+1)%3 gives index 0. A current
	 * message that is not in the list restarts from the first.
	 */
	private void showNextMessage() {
		int index = messages.indexOf(currentMessage);
        if(index == -1)
            currentMessage = messages.get(0);
        else
            currentMessage = messages.get((index+1)%(messages.size()));
        isAnimating = false;
	}
	

}
