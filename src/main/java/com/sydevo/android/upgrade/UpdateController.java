/*
 * Coordinates a game update flow: a state machine of UpdateState objects decides what the dialog's
 * two buttons and the Back key do at each step, while this controller rewrites the dialog's texts
 * and visibility for each step and drives the download worker. bindListeners routes button clicks
 * to the current state's onEnter or onConfirm, and the progress control's click goes to a
 * DownloadController whose pause and start actions report back through one shared listener.
 * updateProgress, showError and showInstallPrompt report download progress and outcome to the
 * screen; the last two act only from specific states. setUpdateInfo must run before
 * showFoundNewDialog, which reads the stored details.
 */
package com.sydevo.android.upgrade;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.sydevo.android.utils.ApplicationContextHelper;

import java.text.DecimalFormat;

/***
 * 游戏更新控制器
 * 侦听 UpdateState 事件, 驱动 UpgradeDownloader 执行逻辑
 *
 */
public class UpdateController {

	/***
	 * Update 状态机
	 * 以UpdateState状态实例作为构造函数输入参数
	 */
	private StateMachine stateMachine = null;

	private UpdateView view;
	private UpdateInfo updateInfo;

	private DownloadController downloadController = null;
	/**
	 * The download worker is built with a reference back to this controller; setUpdateInfo keeps
	 * its update info in step with the one shown in the dialog.
	 */
	private UpdateContract worker;
	private PauseDownloadAction pauseAction = null;
	private StartDownloadAction startAction = null;



	/**
	 * There is one instance per state, compared with equals throughout. As the transitions below
	 * show, finishedState is the state during an active download and startDownloadState the state
	 * while the new-version dialog is up.
	 */
	private UpdateState idleState = new IdleState();
	private UpdateState startDownloadState = new StartDownloadState();
	private UpdateState finishedState = new FinishedState();
	private UpdateState exitUpdateState = new ExitUpdateState();
	private UpdateState installState = new InstallState();
	private UpdateState showNewVersionState = new FoundNewState();
	private UpdateState exitAppState = new ExitAppState();

	/**
	 * This is the step to return to when the user backs out of the exit confirmation:
	 * handleBackPressed records it and resumeUpdate reads it. It stays idleState until Back is
	 * first pressed, and resumeUpdate does nothing for idle.
	 */
	private UpdateState currentState = idleState;
	/**
	 * 下载控制器动作侦听事件实例
	 */
	private DownloadControlListener callbacks = new DownloadControlListener() {

		@Override
		public void onActionChanged(DownloadAction action) {
			// Every switch of the download action refreshes the control's next-state display on
			// the view.
			showNextControl();
		}

		@Override
		public void onResume() {
			startDownload();
		}

        @Override
        public void onPause() {
            pauseDownload();
        }

	};

	/**
	 * 带参构造函数
	 * @param view
	 */
	public UpdateController(UpdateView view ) {
		this.view = view;
		worker =  new UpgradeDownloader(this);
		stateMachine = new StateMachine(idleState);
		pauseAction =  new PauseDownloadAction(callbacks);
		startAction =  new StartDownloadAction(callbacks) ;
		// The controller starts out holding pauseAction. pauseDownload and startDownload then swap
		// between the two actions, and all three objects share the same callbacks.
		downloadController = new DownloadController(pauseAction, callbacks);
	}

	private String formatProgress( int progress) {
		StringBuilder template = new StringBuilder();
		template.append("游戏更新包下载中 ");
		template.append( new DecimalFormat("#0.00")
				.format( progress / (float) 100 ));
		template.append("%");
		return template.toString() ;
	}

	/*** 待更新的版本详情 */
	private String getUpdateDetail() {
		return updateInfo.getDetail();
	}

	private void showNextControl(){
		view.setControlNextState();
	}

	/*** 暂停下载影响: 更新worker.state，downloadController.action, worker */
	private void pauseDownload() {
		/** 更新 worker状态 */
		stateMachine.setState( exitUpdateState );
		/** 更新 开始安装 */
		downloadController.setAction(startAction);
		/** 通知worker */
		worker.handleBack();
	}

	/***
	 * 显示确认退出
	 */
	private void showExitConfirm() {

		/** 更新state */
		stateMachine.setState( exitAppState );

		/** 更新view */
		view.setDlgDetailTextVisibility(View.GONE);
		// Both buttons become visible here. The assist button, labelled to confirm exit, reaches
		// ExitAppState.onEnter; the main button reaches its onConfirm, which resumes.
		view.setAssistBtnVisibility(View.VISIBLE);
		view.setMainBtnVisibility(View.VISIBLE);

		view.setDlgMainText("退出游戏更新?");
		view.setDlgMainTextVisibility(View.GONE);
		view.setMainBtnText("继续更新");
		view.setAssistBtnText("确认退出");
		view.setDlgVisibility(View.VISIBLE);
	}

	private void startDownload() {
		// Marks the download as running, re-arms pauseAction so the next tap pauses, then starts
		// the worker. pauseDownload is its mirror: it moves to exitUpdateState, arms startAction
		// and calls worker.handleBack().
		stateMachine.setState(finishedState);
		/** 更新 下载动作 */
		downloadController.setAction( pauseAction );
		/** 启动worker running */
		worker.start();
	}


	/*** 继续更新 */
	private void resumeUpdate() {
		// Restores the screen saved in currentState. A running or paused download restarts and
		// shows the progress panel, the new-version and error screens both reopen the new-version
		// dialog, and the install step reopens the install prompt. showInstallPrompt passes its
		// own state check here because the machine is still in exitAppState.
		if ( currentState.equals( finishedState )
			|| currentState.equals( exitUpdateState ))  {

			/** 更新: 若为继续下载状态, 则启动worker, 显示ProgressView */
			startDownload();
			view.setDlgVisibility(View.GONE);
			view.setProgressViewVisibility(View.VISIBLE);

		} else if (currentState.equals( startDownloadState)
				|| currentState.equals( showNewVersionState)) {
			showFoundNewDialog();
		} else if (currentState.equals( installState )) {
			showInstallPrompt();
		}
	}

	/***
	 * 绑定UI事件监听
	 */
	public void bindListeners() {

		view.setAssistBtnOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The assist button runs the current state's onEnter. Only ExitAppState does
				// anything there (it leaves the app); every other state's onEnter is empty.
				stateMachine.enter();
			}
		});

		view.setMainBtnOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The main button runs onConfirm of whichever state is current at click time, so
				// its meaning changes with each transition.
				stateMachine.confirm();
			}
		});

		view.setControlOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The progress panel's pause/continue button runs whichever action the
				// DownloadController holds at that moment.
				downloadController.execute();
			}
		});
	}


	/***
	 * 显示下载进度
	 * @param progress
	 */
	public void updateProgress( int progress ) {
		// The bar receives a tenth of the raw value and the text receives the formatted
		// percentage. For example, 4567 sends 456 to the bar and 45.67% to the tips, while 10000
		// or more switches the tips to the verifying message.
		view.setTransmissionProgress(progress / 10 );
		if (progress >= 10000) {
			view.setTransmissionProgressTips("游戏更新包校验中，请稍后...");
		} else {
			view.setTransmissionProgressTips(formatProgress(progress));
		}
	}

	/***
	 * 设置远程游戏更新包信息
	 * @param info 游戏更新包信息
	 */
	public void setUpdateInfo( UpdateInfo info ) {
		// Stored for getUpdateDetail, which showFoundNewDialog calls; it must be set before that
		// dialog is shown or the detail lookup has nothing to read.
		this.updateInfo = info;
		/** 同步更新worker的updateInfo */
		worker.setUpdateInfo( info );
	}


	public void showError(String errMsg) {
		UpdateState state = stateMachine.getState();
		// Errors are shown only during the new-version dialog or an active download; in any other
		// state the message is dropped. Moving to showNewVersionState makes the main button's
		// onConfirm reopen the new-version dialog.
		if ( state.equals(startDownloadState)
				||  state.equals(finishedState) )  {

			stateMachine.setState( showNewVersionState );
			view.setDlgMainText( errMsg ); //  Error
			view.setDlgMainTextVisibility(View.VISIBLE);
			view.setDlgDetailTextVisibility(View.GONE);
			view.setAssistBtnVisibility(View.GONE);

			view.setMainBtnText("确定");
			view.setMainBtnVisibility(View.VISIBLE);
			view.setDlgVisibility(View.VISIBLE);
			view.setProgressViewVisibility( View.GONE);
		}
	}

	/*** 接收到返回键的事件处理 */
	public void handleBackPressed() {
		stateMachine.handleBackPressed();
	}


	/***
	 * 显示发现新版对话框
	 */
	public void showFoundNewDialog() {
		// Entering startDownloadState makes the main button's onConfirm begin the download. The
		// assist button is given text but stays hidden.
		stateMachine.setState( startDownloadState );

		view.setDlgMainText(  "游戏更新啦!" );
		view.setDlgDetailText( getUpdateDetail() );
		view.setMainBtnText("开始更新");

		view.setDlgMainTextVisibility(View.GONE);
		view.setAssistBtnText("高速更新");
		view.setDlgDetailTextVisibility(View.VISIBLE);

		view.setProgressViewVisibility( View.GONE);
		view.setAssistBtnVisibility( View.GONE);
		view.setMainBtnVisibility(View.VISIBLE);

		/*** 更新确认更新动画 */
		view.onUpdateForFoundNew();

		view.setDlgVisibility(View.VISIBLE);
	}

	/*** 显示安装提示 */
	public void showInstallPrompt() {
		UpdateState state = stateMachine.getState();

		// Accepted only while downloading, or from the exit confirmation through resumeUpdate.
		// After this, installState makes the main button hand installation to the worker.
		if ( state.equals(finishedState)
				|| state.equals( exitAppState ) ) {

			stateMachine.setState( installState );
			view.setProgressViewVisibility( View.GONE);
			view.setAssistBtnVisibility(View.GONE);
			view.setMainBtnVisibility(View.VISIBLE);
			view.setMainBtnText("立即安装");
			view.onUpdateForFoundNew();

			view.setDlgMainText("游戏更新啦!");
			view.setDlgMainTextVisibility(View.GONE);
			view.setDlgDetailText("完成下载,请安装更新包");
			view.setDlgDetailTextVisibility( View.VISIBLE);
			view.setDlgVisibility(View.VISIBLE);
		}

	}

	/***
	 *  Update 状态机
	 *  以UpdateState状态实例作为构造函数输入参数
	 */
	public class StateMachine {

		private UpdateState state;

		public StateMachine(UpdateState newState) {
			state = newState;
		}

		// Get the current state of the state machine
		public UpdateState getState() {
			return state;
		}

		// Set the current state of the state machine
		public void setState(UpdateState newState) {
			state = newState;
		}

		// Call the state's enter method
		public void enter() {
			state.onEnter();
		}

		// Call the state's confirm method
		public void confirm() {
			state.onConfirm();
		}

		public void handleBackPressed() {
			// currentState is saved before the state reacts. A running download is therefore
			// remembered as finishedState even though FinishedState.onBackPressed switches to
			// exitUpdateState. exitAppState is never saved, which preserves the screen that was
			// showing before the confirmation.
			UpdateState curState = stateMachine.getState();
			if( ! curState.equals( exitAppState ) ) {
				currentState = curState;
			}

			// true means the state handled Back itself: idle ignores it and ExitAppState resumes.
			// false falls through to hiding the progress panel and showing the exit confirmation.
			if ( state.onBackPressed() ) { // 事件处理成功
				return;
			}

			/** 隐藏进度条 */
			view.setProgressViewVisibility( View.GONE);

			/** 显示退出确认 */
			showExitConfirm();
		};

	}

	public class IdleState implements UpdateState {

		@Override
		public void onEnter() {
		}

		@Override
		public void onConfirm() {
		}

		@Override
		public boolean onBackPressed() {
			return true; //屏蔽返回键
		};
	}

	/***
	 * 发现新版本更新信息对话框事件处理
	 */
	public class StartDownloadState implements UpdateState {

		private final String TAG = StartDownloadState.class.getSimpleName();

		// 点击状态： 高速更新按钮
		@Override
		public void onEnter() {

		}

		@Override
		public void onConfirm() { // 开始更新
			// Switching to finishedState before worker.init() means a Back press during the
			// download pauses it through FinishedState.onBackPressed.
			stateMachine.setState( finishedState );

			view.setDlgVisibility( View.GONE);
			view.setProgressViewVisibility(View.VISIBLE);

			worker.init();
		}

		@Override
		public boolean onBackPressed() {
			/*** 发现新版本后, 点击返回键, 显示退出确认 */
			view.onExitUpdate();
			// Returning false makes handleBackPressed hide the progress panel and show the exit
			// confirmation.
			return false;
		};
	}

	public class FoundNewState implements UpdateState {
		@Override
		public void onEnter() {
			// 高速更新按钮 empty
		}

		@Override
		public void onConfirm() {
			// 重新显示发现新版对话框
			showFoundNewDialog();
		}

		@Override
		public boolean onBackPressed() {
			// Back from the error screen also leads to the exit confirmation; resuming from there
			// reopens the new-version dialog.
			return false;
		};
	}


	/*** 下载中: 完成后弹出提示安装对话框*/
	public class FinishedState implements UpdateState {

		private final String TAG = FinishedState.class.getSimpleName();
		@Override
		public void onEnter() {
			// 暂停按钮 empty
		}

		@Override
		public void onConfirm() {
			// 继续按钮 empty
		}

		@Override
		public boolean onBackPressed() {
			/*** 未暂停, 按返回键, 暂停下载并显示退出确认 */
			pauseDownload();
			// By now pauseDownload has moved the machine to exitUpdateState and armed startAction;
			// returning false then brings up the exit confirmation.
			view.onExitUpdate();
			return false;
		};

	}



	/*** 暂停下载后的状态 */
	public class ExitUpdateState implements UpdateState {
		@Override
		public void onEnter() {
			// 暂停按钮 empty
		}

		@Override
		public void onConfirm() {
			// 继续按钮 empty
		}

		@Override
		public boolean onBackPressed() {
			/*** 按返回键, 显示退出确认 */
			view.onExitUpdate();
			return false;
		};

	}

	public class ExitAppState implements UpdateState {

		private final String TAG = ExitAppState.class.getSimpleName();

		@Override
		public void onEnter() {
			Log.i( TAG, "# >>> [F] 确认退出");
			/** 更新状态机 */
			stateMachine.setState( exitAppState );
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
			}

			//返回桌面的Intent
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// FLAG_ACTIVITY_NEW_TASK is required because the home activity is started from the
			// application context rather than from an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ApplicationContextHelper.applicationContext().startActivity(intent);
			//杀死现有进程
			android.os.Process.killProcess(android.os.Process.myPid());
			// The process is killed right after the home intent is sent, so no code after these
			// calls runs.
			System.exit(0);
		}

		/*** 还可以继续更新, 显示next, 继续更新按钮 */
		@Override
		public void onConfirm() {
			Log.i( TAG, "# >>> [F] 继续更新");
			resumeUpdate();
		}

		/*** 返回键: 继续更新 */
		@Override
		public boolean onBackPressed() {
			Log.i( TAG, "# >>> [F] BackPressedHandler");
			resumeUpdate();
			// Returning true stops handleBackPressed from reopening the confirmation that this
			// Back press just dismissed.
			return true;
		};
	}

	public class InstallState implements UpdateState {
		@Override
		public void onEnter() {
			// 安装完成, 已是最新, 忽略
		}

		@Override
		public void onConfirm() {
			/** 交由worker执行安装 */
			worker.attachView( view.getActivity() );
		}

		@Override
		public boolean onBackPressed() {
			/*** 完成下载,下一步为安装, back 忽略 */
			return false;
		};
	}

}
