/*
 * Turns a raw response string into a parsed object by choosing one of six static parser methods
 * from an integer id. The result is typed as Object, so a caller gets either a parser's result or
 * the id boxed as an Integer, and must check which before casting. Parser exceptions are printed
 * and swallowed, never rethrown.
 */
package com.app.clubfinder.networking;

import com.app.clubfinder.model.CL_Parser_Authenticate_TokenHandler;
import com.app.clubfinder.model.CL_Parser_District;
import com.app.clubfinder.model.CL_Parser_Login;
import com.app.clubfinder.model.CL_Parser_Search_By_Keyword;
import com.app.clubfinder.model.CL_Parser_Search_By_MI;
import com.app.clubfinder.model.CL_Parser_Search_Result_Detail;

public class CL_RequestHandler {
	
	public Object fun_parseResponseStr_Handler(String responseString,
			int parserId) {

		// These ids equal the request ids in CL_Urls (INT_AUTHENTICATION_API to INT_DISTRICT_API);
		// any other id comes back unchanged.
		final int PARSER_AUTHENTICATE_TOKEN = 1;
		final int PARSER_LOGIN_SAVE = 2;
		final int PARSER_SEARCH_BY_KEYWORD = 3;
		final int PARSER_SEARCH_RESULT_DETAIL = 4;
		final int PARSER_SEARCH_BY_MI = 5;
		final int PARSER_DISTRICT = 6;

		// If a parser fails, control falls through to the next case's parser;
		// the parser id is returned when nothing could be parsed.
		switch (parserId) {

		case PARSER_AUTHENTICATE_TOKEN:

			try {

				return CL_Parser_Authenticate_TokenHandler.fun_Authenticate_responseHandler(responseString);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Unlike the later cases, a failed token parse returns here and does not go on to the
			// login parser.
			return parserId;

		case PARSER_LOGIN_SAVE:
			try {
				return CL_Parser_Login
						.fun_Login_Save_responseHandler(responseString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			case PARSER_SEARCH_BY_KEYWORD:
			try {
				return CL_Parser_Search_By_Keyword
						.fun_Search_By_Keyword_responseHandler(responseString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			case PARSER_SEARCH_RESULT_DETAIL:
			try {
				return CL_Parser_Search_Result_Detail
						.fun_Search_Result_Detail_responseHandler(responseString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			case PARSER_SEARCH_BY_MI:
			try {
				return CL_Parser_Search_By_MI
						.fun_Search_By_MI_responseHandler(responseString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// With id 3 and each parser throwing, the keyword, detail, MI and district parsers run
			// in turn, then the method returns 3.
			case PARSER_DISTRICT:
			try {
				return CL_Parser_District
						.fun_District_responseHandler(responseString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;	

		default:
			break;
		}

		// The int is autoboxed to Integer because the method's return type is Object.
		return parserId;

	}

}
