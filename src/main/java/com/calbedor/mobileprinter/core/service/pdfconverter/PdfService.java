/*
 * Declares the Retrofit calls to the converter server. Both post one multipart file part to the
 * same endpoint and return the raw, unparsed response body.
 */
package com.calbedor.mobileprinter.core.service.pdfconverter;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PdfService {

    @Multipart
    @POST("api/v1/convert/file/pdf")
    Call<ResponseBody> convertOfficeToPdf(@Part MultipartBody.Part file);

    @Multipart
    @POST("api/v1/convert/file/pdf")
    Call<ResponseBody> convertEbookToPdf(@Part MultipartBody.Part file);
}
