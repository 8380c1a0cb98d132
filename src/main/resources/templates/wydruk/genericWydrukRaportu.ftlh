<#-- Print window: the HTML the handler produced from the program's print template, as it is. -->
<#if wydruk?? && wydruk?is_string>${wydruk?no_esc}<#else><!DOCTYPE html>
<html lang="pl"><head><meta charset="UTF-8"><title>Wydruk</title></head><body><p>Brak wydruku do wyświetlenia.</p></body></html></#if>
