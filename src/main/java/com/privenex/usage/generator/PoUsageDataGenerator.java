package com.privenex.usage.generator;

import com.privenex.common.service.PoServiceStorageType;
import com.privenex.usage.data.PoUsageData;
import com.privenex.usage.data.PoUsageEnum;
import com.privenex.usage.data.PoUsageInputParam;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;

/**
 * 사용 데이터 정보 수집을 위한 데이터 생성 클래스
 */
public class PoUsageDataGenerator {

	// 편집기 ID
	private String editorId;		
	// 마지막 문서 저장 위치
	private PoUsageEnum.DocumentPosition lastDocumentPosition;
	
	public PoUsageDataGenerator() {
		lastDocumentPosition = PoUsageEnum.DocumentPosition.NONE;
	}
	
/**
 * 편집기 ID 설정
 * 
 * @param editorId 편집기 ID
 */
	public void setEditorId(String editorId) {
		this.editorId = editorId;
	}
	
/**
 * 편집기 ID 반환
 * 
 * @return 편집기 ID
 */
	public String getEditorId() {
		return this.editorId;
	}
	
/**
 * 계산을 위한 임시 데이터 초기화
 */
	public void clearTemp() {
		editorId = null;
		lastDocumentPosition = PoUsageEnum.DocumentPosition.NONE;
	}
	
/**
 * List 에 사용될 사용 데이터 정보 생성
 * 
 * @param usageAction 사용자 행위 종류
 * @param inputInfo 사용 데이터 입력 정보
 * @return 사용 데이터 정보
 */
	public PoUsageData generateUsageData(PoUsageEnum.UserAction usageAction, PoUsageInputParam inputInfo) {
		// Without an editor ID no record is built and the caller gets null, including every call
		// after clearTemp until setEditorId is called again.
		if(this.editorId == null)
			return null;
		
		PoUsageData usageData;
		PoUsageData.Builder builder = new PoUsageData.Builder(editorId);
		
		// 파일 ID 입력
		if( inputInfo.storageType == PoServiceStorageType.PoLink && PoLinkConvertUtils.convertStringToLong(inputInfo.fileId)>0) {
			builder.setFileId(inputInfo.fileId);
		} else {
			builder.setFileId(null);
		}
		// 파일 확장자 입력
		builder.setExt(inputInfo.ext.toUpperCase());
		// 사용자 행위 입력
		builder.setUserAction(usageAction);
		// 파일 크기 입력
		builder.setSize(inputInfo.size);
		// 파일명 입력
		builder.setFileName(inputInfo.fileName);
		// 이벤트 시간 설정
		builder.setTime(inputInfo.time);
		// 오프라인 여부 입력
		builder.setIsOffline(inputInfo.offline);
		// User ID 입력
		builder.setUserId(inputInfo.userId);
		
		if(inputInfo.storageType.isCloudStorage())
			builder.setotherCloud(convertOtherCloud(inputInfo.storageType));
		else
			builder.setotherCloud(PoUsageEnum.OtherCloud.NONE);
		
		// Open에 대한 사용자 정보에 저장 위치 정보 설정
		if(usageAction.equals(PoUsageEnum.UserAction.OPEN)) {
			lastDocumentPosition = inputInfo.openDocumentPosition;
			builder.setDocumentPosition(lastDocumentPosition);
		} 
		// Save에 대한 사용자 정보에 사용자가 지정한 저장 위치 정보 설정
		else if(usageAction.equals(PoUsageEnum.UserAction.SAVE) || usageAction.equals(PoUsageEnum.UserAction.SAVEAS) || usageAction.equals(PoUsageEnum.UserAction.EXPORT)) {
			lastDocumentPosition = getDocumentPositionBySave(inputInfo.storageType);
			builder.setDocumentPosition(lastDocumentPosition);
		}
		// 그 외에는 마지막 저장 위치 정보 사용
		else {
			builder.setDocumentPosition(lastDocumentPosition);
		}
		
		usageData = builder.create();
		return usageData;
	}
	
/**
 * Save As 사용자 행위 종류에 따른 문서 저장 위치 조회
 * 
 * @param storageType 선택한 저장 위치 정보
 * @return 문서 저장 위치 정보
 */
	private PoUsageEnum.DocumentPosition getDocumentPositionBySave(PoServiceStorageType storageType) {
		
		// Storage types not listed here give NONE.
		switch (storageType) {
		// 내 드라이브에 저장한 경우
		case PoLink:
			return PoUsageEnum.DocumentPosition.MYPOLARISDRIVE;
		// SDCard, Local, USB 에 저장한 경우
		case SDCard:
		case LocalStorage:
		case USB:
			return PoUsageEnum.DocumentPosition.LOCALSTORAGE;
		// Other Cloud에 저장한 경우
		case BoxNet:
		case DropBox:
		case Google:
		case OneDrive:
		case SugarSync:
		case WebDav:
		case Amazon_Cloud:
		case UCloud:
		case Frontia:
		case Vdisk:
			return PoUsageEnum.DocumentPosition.OTHERCLOUD;
		// 기타 저장 위치가 없는 경우
		default:
			return PoUsageEnum.DocumentPosition.NONE;
		}
	}
	
/**
 * Other Cloud 종류를 서버 정의된 값으로 반환
 * 
 * @param ctype Other Cloud 타입
 * @return Other Cloud 종류 정보
 */
	private PoUsageEnum.OtherCloud convertOtherCloud(PoServiceStorageType ctype) {
		
			 // Only called for cloud storage. A cloud type with no case here is reported as
			 // OtherCloud.NONE, the same value used for non-cloud storage.
			 switch(ctype)
			 {
			 case DropBox:
			     return  PoUsageEnum.OtherCloud.DB;
			     
			 case Google:
			     return PoUsageEnum.OtherCloud.GD;
			     
		 	 case BoxNet:
			     return PoUsageEnum.OtherCloud.BX;
			     
			 case OneDrive:
				 return PoUsageEnum.OtherCloud.OD;
			 
			 case SugarSync:
				 return PoUsageEnum.OtherCloud.SS;
			     
			 case WebDav:
				 return PoUsageEnum.OtherCloud.WD;
			 
			 case UCloud:
				 return PoUsageEnum.OtherCloud.UC;
				 
			 case Frontia:
				 return PoUsageEnum.OtherCloud.FT;
				 
			 case Vdisk:
				 return PoUsageEnum.OtherCloud.VD;
				 
			 case Amazon_Cloud:
				 return PoUsageEnum.OtherCloud.AC;
				 
			 default:
				 return PoUsageEnum.OtherCloud.NONE;
			 }
	}
}
